/*
 * Edits the room types and room counts of the selected store in four categories: single, double,
 * triple and family. Each category has its own LinearLayout of repeated view_room rows, and each
 * row holds a name field, a count field and an add/delete icon. initTitle fills the layouts from
 * the StoreIndexBean2 extra, while addViewRoom and refreshView keep the rows and their icons in
 * step. The submit button reads every row through getJsonBean and getRoomList into a
 * RoomTypeJsonBean, which SettingRoomPresenter sends with the storeId kept in spUtils. The
 * presenter calls onSetting on success, which triggers a store refresh and closes the screen.
 */
package com.zs.jianzhi.module_store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zs.jianzhi.R;
import com.zs.jianzhi.base.BaseActivity;
import com.zs.jianzhi.module_store.beans.RoomTypeJsonBean;
import com.zs.jianzhi.module_store.beans.StoreIndexBean2;
import com.zs.jianzhi.module_store.contacts.SettingRoomContact;
import com.zs.jianzhi.module_store.presenters.SettingRoomPresenter;
import com.zs.jianzhi.utils.EventBusConfig;
import com.zs.jianzhi.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改房型房量
 */

public class Activity_Setting_Room extends BaseActivity<SettingRoomPresenter> implements SettingRoomContact.View {

    @BindView(R.id.title_back_iv)
    ImageView titleBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.addViewBtn)
    Button addViewBtn;
    @BindView(R.id.room_view_layout1)
    LinearLayout roomViewLayout1;
    @BindView(R.id.room_view_layout2)
    LinearLayout roomViewLayout2;
    @BindView(R.id.room_view_layout3)
    LinearLayout roomViewLayout3;
    @BindView(R.id.room_view_layout4)
    LinearLayout roomViewLayout4;

    /**
     * The bean goes in as a Serializable extra and is read back in initTitle with
     * getSerializableExtra under the same "bean" key.
     */
    public static void newInstance(Context context, StoreIndexBean2 bean) {

        context.startActivity(new Intent(context, Activity_Setting_Room.class)
                .putExtra("bean", bean)
        );
    }

    @Override
    protected SettingRoomPresenter createPresenter() {
        return new SettingRoomPresenter();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setting_room;
    }

    @Override
    protected void main(Bundle savedInstanceState) {

        initTitle();

    }

    private void initTitle() {
        titleTv.setText("修改房型房量");
        // Each of the four layouts gets one row per saved entry, or a single blank row when its
        // list is null or empty, so every category starts with at least one row to type into; with
        // no bean at all, all four get one blank row.
        StoreIndexBean2 storeIndexBean = (StoreIndexBean2) getIntent().getSerializableExtra("bean");
        if (storeIndexBean != null) {
            StoreIndexBean2.RoomNumBean roomNum = storeIndexBean.getRoomNum();
            List<StoreIndexBean2.ListBean> list1 = roomNum.getOneBed().getList();
            if (null != list1 && list1.size() > 0) {
                for (int i = 0; i < list1.size(); i++) {
                    // String.valueOf turns each saved count into text for the count field.
                    addViewRoom(roomViewLayout1, list1.get(i).getName(), String.valueOf(list1.get(i).getNum()));
                }
            } else {
                addViewRoom(roomViewLayout1, null, null);
            }

            List<StoreIndexBean2.ListBean> list2 = roomNum.getDoubleBed().getList();
            if (null != list2 && list2.size() > 0) {
                for (int i = 0; i < list2.size(); i++) {
                    addViewRoom(roomViewLayout2, list2.get(i).getName(), String.valueOf(list2.get(i).getNum()));
                }
            } else {
                addViewRoom(roomViewLayout2, null, null);
            }

            List<StoreIndexBean2.ListBean> list3 = roomNum.getThreeBed().getList();
            if (null != list3 && list3.size() > 0) {
                for (int i = 0; i < list3.size(); i++) {
                    addViewRoom(roomViewLayout3, list3.get(i).getName(), String.valueOf(list3.get(i).getNum()));
                }
            } else {
                addViewRoom(roomViewLayout3, null, null);
            }

            List<StoreIndexBean2.ListBean> list4 = roomNum.getFamilyBed().getList();
            if (null != list4 && list4.size() > 0) {
                for (int i = 0; i < list4.size(); i++) {
                    addViewRoom(roomViewLayout4, list4.get(i).getName(), String.valueOf(list4.get(i).getNum()));
                }
            } else {
                addViewRoom(roomViewLayout4, null, null);
            }
        } else {

            addViewRoom(roomViewLayout1,null,null);
            addViewRoom(roomViewLayout2,null,null);
            addViewRoom(roomViewLayout3,null,null);
            addViewRoom(roomViewLayout4,null,null);
        }

    }

    /**
     * Inflates one row, fills whichever of its two fields has a non-empty value, appends it to the
     * given layout and recomputes that layout's icons; passing null for both gives a blank row.
     */
    private void addViewRoom(LinearLayout linearLayout, String roomType, String roomInfo) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_room, null);
        ImageView delIv = view.findViewById(R.id.view_del_iv);
        EditText typeEt = view.findViewById(R.id.view_type_et);
        EditText countEt = view.findViewById(R.id.view_count_et);
        // Every row has the same view ids, so the rows are rebuilt from the intent rather than
        // restored by id, which would give each row the last row's texts.
        typeEt.setSaveEnabled(false);
        countEt.setSaveEnabled(false);
        if (!TextUtils.isEmpty(roomType)) {
            typeEt.setText(roomType);
        }
        if (!TextUtils.isEmpty(roomInfo)) {
            countEt.setText(roomInfo);
        }
        // The same icon acts as add or delete depending on the tag refreshView last put on it:
        // "add" appends a blank row to this row's layout, "del" removes this row, and either way
        // the icons of the layout are recomputed.
        delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag(R.string.item_tag_one);
                if (!TextUtils.isEmpty(tag)) {
                    if (tag.equals("add")) {
                        addViewRoom(linearLayout, null, null);
                    } else if (tag.equals("del")) {
                        linearLayout.removeView(view);
                    }
                    refreshView(linearLayout);
                }
            }
        });
        linearLayout.addView(view);
        refreshView(linearLayout);
    }

    /**
     * Gives the last row of the layout the add icon and tag and every earlier row the delete icon
     * and tag. For example, with three rows, rows 0 and 1 get "del" and row 2 gets "add"; a lone
     * row gets "add", so the icons can never empty a category.
     */
    private void refreshView(LinearLayout linearLayout) {
        int childCount = linearLayout.getChildCount();
        if (childCount == 0) {
            return;
        }
        if (childCount == 1) {
            View view = linearLayout.getChildAt(0);
            ImageView delIv = view.findViewById(R.id.view_del_iv);
            delIv.setTag(R.string.item_tag_one, "add");
            delIv.setImageResource(R.mipmap.icon_room_add);
        } else {
            for (int i = 0; i < childCount; i++) {
                View view = linearLayout.getChildAt(i);
                ImageView delIv = view.findViewById(R.id.view_del_iv);
                if (i == childCount - 1) {
                    delIv.setTag(R.string.item_tag_one, "add");
                    delIv.setImageResource(R.mipmap.icon_room_add);
                } else {
                    delIv.setTag(R.string.item_tag_one, "del");
                    delIv.setImageResource(R.mipmap.icon_room_del);
                }
            }
        }
    }

    @OnClick({R.id.title_back_iv, R.id.addViewBtn,R.id.title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            // This button is the submit action. All four categories are read before any null
            // check, so each category with a half-filled row shows its own toast, and nothing is
            // sent if any one of them fails.
            case R.id.addViewBtn:
                //拼装json
                RoomTypeJsonBean.OneBedBean oneBedBean = (RoomTypeJsonBean.OneBedBean) (getJsonBean(roomViewLayout1, 1));
                RoomTypeJsonBean.DoubleBedBean doubleBedBean = (RoomTypeJsonBean.DoubleBedBean) (getJsonBean(roomViewLayout2, 2));
                RoomTypeJsonBean.ThreeBedBean threeBedBean = (RoomTypeJsonBean.ThreeBedBean) (getJsonBean(roomViewLayout3, 3));
                RoomTypeJsonBean.FamilyBedBean familyBedBean = (RoomTypeJsonBean.FamilyBedBean) (getJsonBean(roomViewLayout4, 4));

                if (oneBedBean == null) {
                    return;
                }
                if (doubleBedBean == null) {
                    return;
                }
                if (threeBedBean == null) {
                    return;
                }
                if (familyBedBean == null) {
                    return;
                }
                RoomTypeJsonBean roomTypeJsonBean = new RoomTypeJsonBean();
                roomTypeJsonBean.setOneBed(oneBedBean);
                roomTypeJsonBean.setDoubleBed(doubleBedBean);
                roomTypeJsonBean.setThreeBed(threeBedBean);
                roomTypeJsonBean.setFamilyBed(familyBedBean);

                String json = new Gson().toJson(roomTypeJsonBean);
                LogUtils.e(TAG," >>>>>>>>> 最终提交的 json === "+json);
                // The storeId comes from spUtils; without it the request is not sent and the user
                // is asked to pick a store.
                String storeId = spUtils.getString("storeId");
                if (TextUtils.isEmpty(storeId)) {
                    toast("请选择门店");
                    return;
                }
                mPresenter.setRoomType(storeId, roomTypeJsonBean);

                break;
        }
    }

    /**
     * 获取指定房型的 json 实例
     *
     * @param id           1单 2双 3三 4家庭
     */
    private Object getJsonBean(LinearLayout linearLayout, int id) {
        // Returns null when the layout has no rows or when getRoomList rejects a half-filled row.
        // Any id other than 1, 2 or 3 builds a FamilyBedBean, and the caller's cast depends on
        // passing the id that matches the bean type it expects.
        int childCount = linearLayout.getChildCount();
        if (childCount == 0) {
            return null;
        }
        if (id == 1) {
            RoomTypeJsonBean.OneBedBean oneBedBean = new RoomTypeJsonBean.OneBedBean();
            oneBedBean.setId(id);
            // The label is used only in the toast for a row that has a count but no name.
            List<RoomTypeJsonBean.ListBean> list = getRoomList("单床房", childCount, linearLayout);
            if (list == null) {
                return null;
            }
            oneBedBean.setList(list);
            LogUtils.e(TAG, "getViewJson: 单床房 json == " + new Gson().toJson(oneBedBean));
            return oneBedBean;
        } else if (id == 2) {
            RoomTypeJsonBean.DoubleBedBean doubleBedBean = new RoomTypeJsonBean.DoubleBedBean();
            doubleBedBean.setId(id);
            List<RoomTypeJsonBean.ListBean> list = getRoomList("双床房", childCount, linearLayout);
            if (list == null) {
                return null;
            }
            doubleBedBean.setList(list);
            LogUtils.e(TAG, "getViewJson: 双床房 json == " + new Gson().toJson(doubleBedBean));
            return doubleBedBean;
        } else if (id == 3) {
            RoomTypeJsonBean.ThreeBedBean threeBedBean = new RoomTypeJsonBean.ThreeBedBean();
            threeBedBean.setId(id);
            List<RoomTypeJsonBean.ListBean> list = getRoomList("三床房", childCount, linearLayout);
            if (list == null) {
                return null;
            }
            threeBedBean.setList(list);
            LogUtils.e(TAG, "getViewJson: 三床房 json == " + new Gson().toJson(threeBedBean));
            return threeBedBean;
        } else {
            RoomTypeJsonBean.FamilyBedBean familyBedBean = new RoomTypeJsonBean.FamilyBedBean();
            familyBedBean.setId(id);
            List<RoomTypeJsonBean.ListBean> list = getRoomList("家庭房", childCount, linearLayout);
            if (list == null) {
                return null;
            }
            familyBedBean.setList(list);
            LogUtils.e(TAG, "getViewJson: 家庭房 json == " + new Gson().toJson(familyBedBean));
            return familyBedBean;
        }

    }

    /**
     * Reads the first childCount rows of the layout. Rows with both fields empty are skipped, and
     * a row with only one field filled stops the scan with a toast and returns null. If every row
     * is blank the result is an empty list, not null. For example, rows ("A","2"), ("",""),
     * ("B","") toast a request to complete B's count and return null, while the first two rows
     * alone give a one-item list.
     */
    @Nullable
    private List<RoomTypeJsonBean.ListBean> getRoomList(String roomType, int childCount, LinearLayout linearLayout) {
        List<RoomTypeJsonBean.ListBean> list = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View view = linearLayout.getChildAt(i);
            EditText typeEt = view.findViewById(R.id.view_type_et);
            EditText countEt = view.findViewById(R.id.view_count_et);
            String name = typeEt.getText().toString();
            String num = countEt.getText().toString();
            // A name without a count puts the row's own name in the message; a count without a
            // name uses the category label passed in.
            if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(num)) {
                toast("请完善" + name + "房量信息");
                return null;
            } else if (!TextUtils.isEmpty(num) && TextUtils.isEmpty(name)) {
                toast("请完善" + roomType + "房型信息");
                return null;
            } else if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(num)) {
                RoomTypeJsonBean.ListBean listBean = new RoomTypeJsonBean.ListBean();
                listBean.setName(name);
                // The count is stored as the field's raw text.
                listBean.setNum(num);
                list.add(listBean);
            }
        }
        return list;
    }

    @Override
    public void onSetting() {
        toast("设置成功");
        // The refresh event and finish run inside the task given to postDelayedHandler500, after
        // the success toast has been posted.
        postDelayedHandler500(() -> {
            postEvent(EventBusConfig.REFRESH_STORE_MSG);
            finish();
        });
    }
}
