package com.zs.jianzhi.common.bean;

/**
 * Data of a reply that carries nothing the app reads.
 */
public class NullBean {
}
