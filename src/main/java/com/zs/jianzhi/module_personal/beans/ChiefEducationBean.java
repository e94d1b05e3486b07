/*
 * Response type for the chief-education request; it declares no fields, so it holds no response
 * values itself.
 */
package com.zs.jianzhi.module_personal.beans;

public class ChiefEducationBean {

}
