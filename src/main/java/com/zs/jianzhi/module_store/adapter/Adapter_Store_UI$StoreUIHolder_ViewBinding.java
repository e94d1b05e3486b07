/*
 * Connects the views of one Adapter_Store_UI.StoreUIHolder to its fields, and later releases them,
 * under ButterKnife's Unbinder contract. The constructor looks up each annotated view by id inside
 * the holder's item view and writes it to the matching field. unbind nulls those same fields and
 * drops the holder reference, so a second unbind is refused. The eight storeItemLayout fields are
 * not handled here; the holder's own constructor fills them with findViewById after binding.
 */
package com.zs.jianzhi.module_store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.zs.jianzhi.R;

/**
 * Instantiated when the holder calls ButterKnife.bind(this, itemView), so every field below is set
 * before the holder's own findViewById lookups run.
 */
public class Adapter_Store_UI$StoreUIHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are written. It is non-null from construction until unbind, and that
   * is how unbind tells a first call from a repeated one.
   */
  private Adapter_Store_UI.StoreUIHolder target;

  @UiThread
  public Adapter_Store_UI$StoreUIHolder_ViewBinding(Adapter_Store_UI.StoreUIHolder target, View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts it to the given class. A view that is
    // absent, or of another type, fails here with an error naming the quoted field, so the item
    // layout must contain every one of these ids.
    target.bankTitleLayout = Utils.findRequiredViewAsType(source, R.id.bank_title_layout, "field 'bankTitleLayout'", LinearLayout.class);
    target.bankContentLayout = Utils.findRequiredViewAsType(source, R.id.bank_content_layout, "field 'bankContentLayout'", LinearLayout.class);
    target.roomTypeTitleLayout = Utils.findRequiredViewAsType(source, R.id.roomType_title_layout, "field 'roomTypeTitleLayout'", LinearLayout.class);
    target.roomTypeContentLayout = Utils.findRequiredViewAsType(source, R.id.roomType_content_layout, "field 'roomTypeContentLayout'", LinearLayout.class);
    target.investmentTitleLayout = Utils.findRequiredViewAsType(source, R.id.investment_title_layout, "field 'investmentTitleLayout'", LinearLayout.class);
    target.investmentViewLayout = Utils.findRequiredViewAsType(source, R.id.investment_view_layout, "field 'investmentViewLayout'", LinearLayout.class);
    target.investmentContentLayout = Utils.findRequiredViewAsType(source, R.id.investment_content_layout, "field 'investmentContentLayout'", LinearLayout.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.brand_tv, "field 'brandTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bankNameTv'", TextView.class);
    target.bankAccountTv = Utils.findRequiredViewAsType(source, R.id.bank_account_tv, "field 'bankAccountTv'", TextView.class);
    target.bankUserTv = Utils.findRequiredViewAsType(source, R.id.bank_user_tv, "field 'bankUserTv'", TextView.class);
    target.roomViewLayout = Utils.findRequiredViewAsType(source, R.id.room_view_layout, "field 'roomViewLayout'", LinearLayout.class);
    target.investmentAddViewBtn = Utils.findRequiredViewAsType(source, R.id.investment_addViewBtn, "field 'investmentAddViewBtn'", Button.class);
    // The field is typed TextureMapView, so the view with id store_map_view in the layout must be
    // that map class or the cast fails.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.store_map_view, "field 'mapView'", TextureMapView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.store_item_layout, "field 'itemLayout'", LinearLayout.class);
    target.showItemIv = Utils.findRequiredViewAsType(source, R.id.store_item_show_iv, "field 'showItemIv'", ImageView.class);
    target.storeRankLayout = Utils.findRequiredViewAsType(source, R.id.store_rank_layout, "field 'storeRankLayout'", LinearLayout.class);
    // The divider and overlay fields use plain View lookups with no cast, so any widget type
    // carrying these ids is accepted.
    target.rankLineView = Utils.findRequiredView(source, R.id.line, "field 'rankLineView'");
    target.storeItem1Iv1 = Utils.findRequiredViewAsType(source, R.id.store_item1_iv1, "field 'storeItem1Iv1'", ImageView.class);
    target.storeItem1Iv2 = Utils.findRequiredViewAsType(source, R.id.store_item1_iv2, "field 'storeItem1Iv2'", ImageView.class);
    target.storeItem1Iv3 = Utils.findRequiredViewAsType(source, R.id.store_item1_iv3, "field 'storeItem1Iv3'", ImageView.class);
    target.storeItem1Iv4 = Utils.findRequiredViewAsType(source, R.id.store_item1_iv4, "field 'storeItem1Iv4'", ImageView.class);
    target.storeItem1Iv5 = Utils.findRequiredViewAsType(source, R.id.store_item1_iv5, "field 'storeItem1Iv5'", ImageView.class);
    target.storeItem1Iv6 = Utils.findRequiredViewAsType(source, R.id.store_item1_iv6, "field 'storeItem1Iv6'", ImageView.class);
    target.storeItem1Iv7 = Utils.findRequiredViewAsType(source, R.id.store_item1_iv7, "field 'storeItem1Iv7'", ImageView.class);
    target.storeItem1Iv8 = Utils.findRequiredViewAsType(source, R.id.store_item1_iv8, "field 'storeItem1Iv8'", ImageView.class);
    target.storeRankTv = Utils.findRequiredViewAsType(source, R.id.store_rank_tv, "field 'storeRankTv'", TextView.class);
    target.bankLineView = Utils.findRequiredView(source, R.id.bank_line_view, "field 'bankLineView'");
    target.roomLineView = Utils.findRequiredView(source, R.id.room_line_view, "field 'roomLineView'");
    target.investmentLineView = Utils.findRequiredView(source, R.id.investment_line_view, "field 'investmentLineView'");
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local first so the fields can still be cleared after this.target has been
    // nulled.
    Adapter_Store_UI.StoreUIHolder target = this.target;
    // A repeated unbind finds target already null and throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the holder object from holding its views once released; code that
    // reads these fields after unbind gets null.
    target.bankTitleLayout = null;
    target.bankContentLayout = null;
    target.roomTypeTitleLayout = null;
    target.roomTypeContentLayout = null;
    target.investmentTitleLayout = null;
    target.investmentViewLayout = null;
    target.investmentContentLayout = null;
    target.codeTv = null;
    target.stateTv = null;
    target.brandTv = null;
    target.areaTv = null;
    target.bankNameTv = null;
    target.bankAccountTv = null;
    target.bankUserTv = null;
    target.roomViewLayout = null;
    target.investmentAddViewBtn = null;
    target.mapView = null;
    target.itemLayout = null;
    target.showItemIv = null;
    target.storeRankLayout = null;
    target.rankLineView = null;
    target.storeItem1Iv1 = null;
    target.storeItem1Iv2 = null;
    target.storeItem1Iv3 = null;
    target.storeItem1Iv4 = null;
    target.storeItem1Iv5 = null;
    target.storeItem1Iv6 = null;
    target.storeItem1Iv7 = null;
    target.storeItem1Iv8 = null;
    target.storeRankTv = null;
    target.bankLineView = null;
    target.roomLineView = null;
    target.investmentLineView = null;
    target.view = null;
  }
}
