/*
 * Shows a list of system push messages and opens the matching page when a row is tapped. The host
 * passes data in through refresh() or add(). getItemViewType() maps each message's ref type to one
 * of three layout codes (7, 8 or 9), and getView() inflates or reuses the matching holder layout.
 * It then fills in the sender label, the time divider, the time stamp and the text, and wires a
 * click to itemOnClick(). itemOnClick() dispatches on the ref type to a router URL or a web page.
 * Ref type 302 instead registers this adapter as a user-info observer, and the two observer
 * callbacks finish that navigation and unregister it.
 */
package com.valleno.chat.ui.im;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.emoji.adapter.SysPushBigImageViewHolder;
import com.valleno.baseplatform.coreui.emoji.adapter.SysPushImageViewHolder;
import com.valleno.baseplatform.coreui.emoji.adapter.SysPushNoImageViewHolder;
import com.valleno.baseplatform.coreui.emoji.adapter.SysPushNoTitleViewHolder;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.chat.R;
import com.valleno.chat.domain.dto.SysMessage;
import com.valleno.chat.mvc.controller.SysPushLogic;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.FspLogic;
import com.valleno.common.nniu.core.mvc.controller.GetUserInfoLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.core.mvc.observer.GetUserInfoObserver;
import com.valleno.domain.dto.FHData;
import com.valleno.domain.dto.MagazineBean;
import com.valleno.domain.dto.jpush.RefyEntity;
import com.valleno.domain.dto.live.live2.LiveRouterParamJsonEntity;
import com.valleno.domain.dto.user.UserEntity;
import com.valleno.imageloader.photoview.PictureBrowse;

import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import sdk.ml.fsp.enterfps.FspHelper;

public class SysServiceAdapter extends BaseAdapter implements GetUserInfoObserver {
    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy; add() appends into that same list, and every
     * getView() call reads neighbours from it by index.
     */
    private List<SysMessage> mDataList;
    private LayoutInflater mInflater;
    /**
     * Gap threshold in minutes: a divider line shows only when two consecutive messages are more
     * than this far apart.
     */
    private final int DIVIDE_TIME_MINUTE = 3;
    /**
     * Chooses the sender label and icon in getView(); only 99, 98 and 100 are handled, and any
     * other value leaves the layout's own defaults in place.
     */
    private int adapterType;

    public SysServiceAdapter(Context context) {
        mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // Read once here, so a later change to SysPushLogic's type does not reach an adapter that
        // already exists.
        this.adapterType = SysPushLogic.getInstance().type;
    }

    public void refresh(List<SysMessage> list) {
        // Replaces the whole data set and redraws; passing null makes getCount() return 0.
        this.mDataList = list;
        notifyDataSetChanged();
    }

    public void add(List<SysMessage> list) {
        // Before any refresh() has set a list, the given items are dropped and only a redraw is
        // requested.
        if (mDataList != null) {
            this.mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows before refresh() is
        // called.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // No null check here; the list view only calls this for positions below getCount(), so a
        // list is already set.
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across refresh() or add().
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter needs every value from getItemViewType() to lie in the range 0 to this count
        // minus one; 7, 8 and 9 all fit under 15.
        return 15;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps ref type to layout code: 8 and 9 give 7 (image row), 10 gives 9 (big image) only
        // when an image path is present, and every other type, listed or not, gives 8 (text row).
        long type = mDataList.get(position).getSys_ref_type();


        if (type == 1 || type == 4 || type == 13) {
            return 8;
        }else if(type == 11 || type == 105 || type == 103|| type == 104 ){
            return 8;
        } else if (type == 10) {
            // A type-10 message without an image falls back to the text layout, so the big-image
            // holder never gets an empty URL.
            if (!TextUtils.isEmpty(mDataList.get(position).getImage_path())) {
                return 9;
            } else {
                return 8;
            }
        } else if (type == 8) {
            return 7;
        } else if (type == 9) {
            return 7;
        } else {
            return 8;
        }

    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Builds a row in three steps: pick the layout code, reuse or inflate a view with its
        // holder, then bind the message. The bind step reads the previous message for the divider.
        int type = getItemViewType(position);
        SysPushImageViewHolder sysPushViewHolder = null;
        SysPushNoImageViewHolder sysNoImagePushViewHolder = null;
        SysPushBigImageViewHolder sysBigImagePushViewHolder = null;
        SysPushNoTitleViewHolder sysNoTitlePushViewHolder = null;

        int temp = -1;
        // Turns the class of the recycled view's tag back into a layout code; a tag of any other
        // type leaves -1, which never matches.
        if (view != null) {
            if (view.getTag() instanceof SysPushImageViewHolder) {
                temp = 7;
            } else if (view.getTag() instanceof SysPushNoImageViewHolder) {
                temp = 8;
            } else if (view.getTag() instanceof SysPushBigImageViewHolder) {
                temp = 9;
            } else if (view.getTag() instanceof SysPushNoTitleViewHolder) {
                temp = 10;
            }
            System.out.println("缓存的类型  " + temp);

            // A recycled view from a different layout is dropped, so the casts in the reuse branch
            // below only see a holder of the expected class.
            if (temp != type) {
                view = null;
            }
        }

        if (view == null) {
            if (type == 7) {
                // Inflated with no parent, so the root's layout params come from the list view
                // rather than the XML.
                view = mInflater.inflate(R.layout.item_have_image_sys_push, null);
                sysPushViewHolder = new SysPushImageViewHolder();
                //创建creatTime
                sysPushViewHolder.createTimeTV = (UITextView) view.findViewById(R.id.sys_creat_time);
                sysPushViewHolder.mTimeDivideLine = view.findViewById(R.id.time_divide_line);
                sysPushViewHolder.mTimeDivideTV = (UITextView) view.findViewById(R.id.im_divide_text_time_tv);
                //图片
                sysPushViewHolder.sysImage = (UIImageView) view.findViewById(R.id.item_sys_imge);
                //title
                sysPushViewHolder.title = (UITextView) view.findViewById(R.id.item_sys_title);
                //dec
                sysPushViewHolder.dec = (UITextView) view.findViewById(R.id.item_sys_dec);
                //用户头像
                sysPushViewHolder.userAvatarIV = (UIImageView) view.findViewById(R.id.item_sys_advar);
                //name
                sysPushViewHolder.userNameTV = (UITextView) view.findViewById(R.id.item_sys_name);
                //root
                sysPushViewHolder.rootLayout = (RelativeLayout) view.findViewById(R.id.item_sys_push_layout);

            } else if (type == 8) {
                view = mInflater.inflate(R.layout.item_no_image_sys_push_1, null);

                sysNoImagePushViewHolder = new SysPushNoImageViewHolder();
                //创建creatTime
                sysNoImagePushViewHolder.createTimeTV = (UITextView) view.findViewById(R.id.sys_no_image_creat_time);
                sysNoImagePushViewHolder.mTimeDivideLine = view.findViewById(R.id.time_divide_line);
                sysNoImagePushViewHolder.mTimeDivideTV = (UITextView) view.findViewById(R.id.im_divide_text_time_tv);
                //title
                sysNoImagePushViewHolder.title = (UITextView) view.findViewById(R.id.item_no_image_sys_title);
                //dec
                sysNoImagePushViewHolder.dec = (UITextView) view.findViewById(R.id.item_no_image_sys_dec);
                //用户头像
                sysNoImagePushViewHolder.userAvatarIV = (UIImageView) view.findViewById(R.id.item_no_image_sys_advar);
                //name
                sysNoImagePushViewHolder.userNameTV = (UITextView) view.findViewById(R.id.item_no_image_sys_name);
                //root
                sysNoImagePushViewHolder.rootLayout = (RelativeLayout) view.findViewById(R.id.item_no_image_sys_push_layout);

            } else if (type == 9) {
                view = mInflater.inflate(R.layout.item_have_big_image_sys_push, null);
                sysBigImagePushViewHolder = new SysPushBigImageViewHolder();
                //创建creatTime
                sysBigImagePushViewHolder.createTimeTV = (UITextView) view.findViewById(R.id.sys_big_image_creat_time);
                sysBigImagePushViewHolder.mTimeDivideLine = view.findViewById(R.id.time_divide_line);
                sysBigImagePushViewHolder.mTimeDivideTV = (UITextView) view.findViewById(R.id.im_divide_text_time_tv);
                //图片
                sysBigImagePushViewHolder.sysImage = (UIImageView) view.findViewById(R.id.item_big_image_sys_imge);
                //title
                sysBigImagePushViewHolder.title = (UITextView) view.findViewById(R.id.item_big_image_sys_title);
                //dec
                sysBigImagePushViewHolder.dec = (UITextView) view.findViewById(R.id.item_big_image_sys_dec);
                //用户头像
                sysBigImagePushViewHolder.userAvatarIV = (UIImageView) view.findViewById(R.id.item_big_image_sys_advar);
                //name
                sysBigImagePushViewHolder.userNameTV = (UITextView) view.findViewById(R.id.item_big_image_sys_name);
                //root
                sysBigImagePushViewHolder.rootLayout = (RelativeLayout) view.findViewById(R.id.item_big_image_sys_push_layout);

            } else if (type == 10) {
                view = mInflater.inflate(R.layout.item_no_title_sys_push, null);
                sysNoTitlePushViewHolder = new SysPushNoTitleViewHolder();
                //创建creatTime
                sysNoTitlePushViewHolder.createTimeTV = (UITextView) view.findViewById(R.id.sys_no_title_creat_time);
                sysNoTitlePushViewHolder.mTimeDivideLine = view.findViewById(R.id.time_divide_line);
                sysNoTitlePushViewHolder.mTimeDivideTV = (UITextView) view.findViewById(R.id.im_divide_text_time_tv);
                //dec
                sysNoTitlePushViewHolder.dec = (UITextView) view.findViewById(R.id.item_no_title_sys_dec);
                //用户头像
                sysNoTitlePushViewHolder.userAvatarIV = (UIImageView) view.findViewById(R.id.item_no_title_sys_advar);
                //name
                sysNoTitlePushViewHolder.userNameTV = (UITextView) view.findViewById(R.id.item_no_title_sys_name);
                //root
                sysNoTitlePushViewHolder.rootLayout = (RelativeLayout) view.findViewById(R.id.item_no_title_sys_push_layout);
            }

        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            if (type == 7) {
                sysPushViewHolder = (SysPushImageViewHolder) view.getTag();
            } else if (type == 8) {
                sysNoImagePushViewHolder = (SysPushNoImageViewHolder) view.getTag();
            } else if (type == 9) {
                sysBigImagePushViewHolder = (SysPushBigImageViewHolder) view.getTag();
            } else if (type == 10) {
                sysNoTitlePushViewHolder = (SysPushNoTitleViewHolder) view.getTag();
            }

        }

        // Captured by the click listeners below, so each listener opens the message that was bound
        // when the row was drawn, even after the view is reused.
        SysMessage item = mDataList.get(position);

        // Set all text views.
        if (type == 7) {

            // Label and icon depend only on adapterType, not on the message, so every row in one
            // adapter shows the same sender.
            if (adapterType == 99) {
                sysPushViewHolder.userNameTV.setText("提醒");
                sysPushViewHolder.userAvatarIV.setImageResId(R.drawable.icon_remind);
            } else
                if (adapterType == 98) {
                sysPushViewHolder.userNameTV.setText("资讯");
                sysPushViewHolder.userAvatarIV.setImageResId(R.drawable.icon_push);
            } else if(adapterType== 100){
                sysPushViewHolder.userNameTV.setText("系统消息");
                sysPushViewHolder.userAvatarIV.setImageResId(R.drawable.icon_message_tiny);
            }

            // Rows after the first compare their time with the previous row's, so order in the
            // list matters: a sort or insert changes which dividers show.
            if(position > 0){
                sysPushViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime((long)mDataList.get(position-1).getTimestamp(),(long)item.getTimestamp()));

                // Example: the previous message is at 0 s and this one at 300 s, so the gap is 5
                // minutes; 5 > 3 shows the line, unless isFalseTime() vetoes it. A gap of exactly
                // 3 minutes hides it.
                long diffMinute = DateUtil.getDiffMinutes((long) mDataList.get(position - 1).getTimestamp(), (long) (mDataList.get(position).getTimestamp()));
                if (diffMinute > DIVIDE_TIME_MINUTE && !DateUtil.isFalseTime((long) mDataList.get(position - 1).getTimestamp(), (long) item.getTimestamp())) {
                    sysPushViewHolder.mTimeDivideLine.setVisibility(View.VISIBLE);
                } else {
                    sysPushViewHolder.mTimeDivideLine.setVisibility(View.GONE);
                }
            } else {
                // The first row has no neighbour, so only the one-argument time text is set and
                // its divider line keeps its layout default.
                sysPushViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime((long)item.getTimestamp()));
            }

            Date date = new Date();

            // Timestamps are taken as seconds and multiplied by 1000 to match Date.getTime()
            // milliseconds; 60 s becomes 60000 ms. A message from today shows hour and minute
            // only, and an older one shows the full date.
            boolean IsDay = DateUtil.isSameDay(date.getTime(), (long) item.getTimestamp() * 1000);
            if (IsDay) {
                sysPushViewHolder.createTimeTV.setText(DateUtil.convertTimestampToHHmm((long) item.getTimestamp() * 1000L));
            } else {
                sysPushViewHolder.createTimeTV.setText(DateUtil.convertTimestampToyyMMddHHmm((long) item.getTimestamp() * 1000L));
            }


            sysPushViewHolder.dec.setText(item.getDec());

            sysPushViewHolder.title.setText(item.getTitle());

            // The image row loads its picture by URL; an empty path is passed through unchanged.
            sysPushViewHolder.sysImage.setImageByURL(item.getImage_path());

            sysPushViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick(item);
                }
            });


        } else if (type == 8) {

            if (adapterType == 99) {
                sysNoImagePushViewHolder.userNameTV.setText("提醒");
                sysNoImagePushViewHolder.userAvatarIV.setImageResId(R.drawable.icon_remind);
            } else
                if (adapterType == 98) {
                sysNoImagePushViewHolder.userNameTV.setText("资讯");
                sysNoImagePushViewHolder.userAvatarIV.setImageResId(R.drawable.icon_push);
            } else if (adapterType== 100){
                sysNoImagePushViewHolder.userNameTV.setText("系统消息");
                sysNoImagePushViewHolder.userAvatarIV.setImageResId(R.drawable.icon_message_tiny);
            }

            if(position > 0){
                sysNoImagePushViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime((long)mDataList.get(position-1).getTimestamp(),(long)item.getTimestamp()));

                long diffMinute = DateUtil.getDiffMinutes((long) mDataList.get(position - 1).getTimestamp(), (long) (mDataList.get(position).getTimestamp()));
                if (diffMinute > DIVIDE_TIME_MINUTE && !DateUtil.isFalseTime((long) mDataList.get(position - 1).getTimestamp(), (long) item.getTimestamp())) {
                    sysNoImagePushViewHolder.mTimeDivideLine.setVisibility(View.VISIBLE);
                } else {
                    sysNoImagePushViewHolder.mTimeDivideLine.setVisibility(View.GONE);
                }
            } else {
                sysNoImagePushViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime((long)item.getTimestamp()));
            }


            Date date = new Date();
            boolean IsDay = DateUtil.isSameDay(date.getTime(), (long) item.getTimestamp() * 1000);
            if (IsDay) {
                sysNoImagePushViewHolder.createTimeTV.setText(DateUtil.convertTimestampToHHmm((long) item.getTimestamp() * 1000L));
            } else {
                sysNoImagePushViewHolder.createTimeTV.setText(DateUtil.convertTimestampToyyMMddHHmm((long) item.getTimestamp() * 1000L));
            }


            // When both title and description are empty, fixed placeholder texts are shown in
            // their place. Text rows with only one of the two set show them as they are.
            if (TextUtils.isEmpty(item.getDec()) && TextUtils.isEmpty(item.getTitle())) {
                sysNoImagePushViewHolder.dec.setText("该条内容无法正常显示！，请升级最新版本，查看该条提醒！~");
                sysNoImagePushViewHolder.title.setText("版本不兼容~无法显示！");
            } else {
                sysNoImagePushViewHolder.dec.setText(item.getDec());
                sysNoImagePushViewHolder.title.setText(item.getTitle());
            }


            sysNoImagePushViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick(item);
                }
            });

        } else if (type == 9) {

            if (adapterType == 99) {
                sysBigImagePushViewHolder.userNameTV.setText("提醒");
                sysBigImagePushViewHolder.userAvatarIV.setImageResId(R.drawable.icon_remind);
            } else
                if (adapterType == 98) {
                sysBigImagePushViewHolder.userNameTV.setText("资讯");
                sysBigImagePushViewHolder.userAvatarIV.setImageResId(R.drawable.icon_push);
            } else if (adapterType == 100){
                sysBigImagePushViewHolder.userNameTV.setText("系统消息");
                sysBigImagePushViewHolder.userAvatarIV.setImageResId(R.drawable.icon_message_tiny);
            }

            if(position > 0){
                sysBigImagePushViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime((long)mDataList.get(position-1).getTimestamp(),(long)item.getTimestamp()));

                long diffMinute = DateUtil.getDiffMinutes((long) mDataList.get(position - 1).getTimestamp(), (long) (mDataList.get(position).getTimestamp()));
                if (diffMinute > DIVIDE_TIME_MINUTE && !DateUtil.isFalseTime((long) mDataList.get(position - 1).getTimestamp(), (long) item.getTimestamp())) {
                    sysBigImagePushViewHolder.mTimeDivideLine.setVisibility(View.VISIBLE);
                } else {
                    sysBigImagePushViewHolder.mTimeDivideLine.setVisibility(View.GONE);
                }
            } else {
                sysBigImagePushViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime((long)item.getTimestamp()));
            }

           Date date = new Date();
            boolean IsDay = DateUtil.isSameDay(date.getTime(), (long) item.getTimestamp() * 1000);
            if (IsDay) {
                sysBigImagePushViewHolder.createTimeTV.setText(DateUtil.convertTimestampToHHmm((long) item.getTimestamp() * 1000L));
            } else {
                sysBigImagePushViewHolder.createTimeTV.setText(DateUtil.convertTimestampToyyMMddHHmm((long) item.getTimestamp() * 1000L));
            }


            sysBigImagePushViewHolder.dec.setText(item.getDec());

            sysBigImagePushViewHolder.title.setText(item.getTitle());

            // The big-image row loads through setImageURI() rather than the setImageByURL() used
            // by the small-image row.
            sysBigImagePushViewHolder.sysImage.setImageURI(item.getImage_path());


            sysBigImagePushViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick(item);
                }
            });

            // Tapping the picture opens a full-screen browser that uses the same path for both the
            // thumbnail and the original, with the tapped view as the animation source.
            sysBigImagePushViewHolder.sysImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PictureBrowse.newBuilder(mContext)
                            .setThumbnailView(view)
                            .setOriginalUrl(item.getImage_path(), item.getImage_path())
                            .enabledAnimation(true)
                            .start();
                }
            });

        } else if (type == 10) {

            if (adapterType == 99) {
                sysNoTitlePushViewHolder.userNameTV.setText("提醒");
                sysNoTitlePushViewHolder.userAvatarIV.setImageResId(R.drawable.icon_remind);
            } else
                if (adapterType == 98) {
                sysNoTitlePushViewHolder.userNameTV.setText("资讯");
                sysNoTitlePushViewHolder.userAvatarIV.setImageResId(R.drawable.icon_push);
            } else if (adapterType == 100){
                sysNoTitlePushViewHolder.userNameTV.setText("系统消息");
                sysNoTitlePushViewHolder.userAvatarIV.setImageResId(R.drawable.icon_message_tiny);
            }

            if(position > 0){
                sysNoTitlePushViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime((long)mDataList.get(position-1).getTimestamp(),(long)item.getTimestamp()));

                long diffMinute = DateUtil.getDiffMinutes((long) mDataList.get(position - 1).getTimestamp(), (long) (mDataList.get(position).getTimestamp()));
                if (diffMinute > DIVIDE_TIME_MINUTE && !DateUtil.isFalseTime((long) mDataList.get(position - 1).getTimestamp(), (long) item.getTimestamp())) {
                    sysNoTitlePushViewHolder.mTimeDivideLine.setVisibility(View.VISIBLE);
                } else {
                    sysNoTitlePushViewHolder.mTimeDivideLine.setVisibility(View.GONE);
                }
            } else {
                sysNoTitlePushViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime((long)item.getTimestamp()));
            }

            Date date = new Date();
            boolean IsDay = DateUtil.isSameDay(date.getTime(), (long) item.getTimestamp() * 1000);
            if (IsDay) {
                sysNoTitlePushViewHolder.createTimeTV.setText(DateUtil.convertTimestampToHHmm((long) item.getTimestamp() * 1000L));
            } else {
                sysNoTitlePushViewHolder.createTimeTV.setText(DateUtil.convertTimestampToyyMMddHHmm((long) item.getTimestamp() * 1000L));
            }


            // This row has no title field, so only an empty description triggers the placeholder
            // text.
            if (TextUtils.isEmpty(item.getDec())) {
                sysNoTitlePushViewHolder.dec.setText("该条内容无法正常显示！，请升级最新版本，查看该条提醒！~");
            } else {
                sysNoTitlePushViewHolder.dec.setText(item.getDec());
            }

            sysNoTitlePushViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemOnClick(item);
                }
            });

        }

        // Scaling runs on every bind, both for a fresh view and for a reused one.
        SupportMultiScreensHelper.scale(view);

        return view;

    }

    /**
     * Dispatches on the message's ref type; each branch fills the shared RouterParamEntity with
     * the ids it needs and jumps to a router URL or opens a web page. Types with no branch, and
     * type 10, do nothing on tap.
     */
    private void itemOnClick(SysMessage item) {
        //只有一个ID的跳转方式
        RouterParamEntity paramEntity = new RouterParamEntity();

        // Types 1 and 4 pass the id as a separate JSON argument to jump(), while most other
        // branches append the JSON to the URL as the param query value.
        if (item.getSys_ref_type() == 1) {
            paramEntity.setData(item.getRef_id());

            URLRouter.from(Utils.getContext())
                    .jump("ihayner://silkbagdetail:10013",
                            ParseJackson.parseObjectToLightString(paramEntity));

        } else if (item.getSys_ref_type() == 4) {
            paramEntity.setData(item.getRef_id());

            URLRouter.from(Utils.getContext())
                    .jump("ihayner://researchreportdetail:10015",
                            ParseJackson.parseObjectToLightString(paramEntity));

        } else if (item.getSys_ref_type() == 9) {
            //跳转到直播
            Logging.i("Mytag", "直播开启");

            // The live entity is serialized into a string and stored as the data field, then the
            // whole param entity is serialized again. The target therefore gets JSON whose data
            // field holds escaped JSON. The id comes from getRefId(), not getRef_id().
            LiveRouterParamJsonEntity paramJsonEntity = new LiveRouterParamJsonEntity(item.getRefId(), item.getRefId());
            paramEntity.setData(ParseJackson.parseObjectToLightString(paramJsonEntity));
            paramEntity.setDefaultParam(String.valueOf(item.getLiveType()));

            URLRouter.from(Utils.getContext())
                    .jump("ihayner://homelive:10060?param=" + ParseJackson.parseObjectToLightString(paramEntity));

        } else if (item.getSys_ref_type() == 100) {
            //跳转到直播
            Logging.i("Mytag", "VIP服务更新");

            // Same double serialization as type 9, but the id comes from getRef_id() and a fixed
            // tab title is added.
            LiveRouterParamJsonEntity paramJsonEntity = new LiveRouterParamJsonEntity(item.getRef_id(), item.getRef_id());
            paramJsonEntity.setTabTitle("VIP服务");
            paramEntity.setData(ParseJackson.parseObjectToLightString(paramJsonEntity));
            paramEntity.setDefaultParam(String.valueOf(item.getLiveType()));

            URLRouter.from(Utils.getContext())
                    .jump("ihayner://homelive:10060?param=" + ParseJackson.parseObjectToLightString(paramEntity));

        } else if (item.getSys_ref_type() == 8) {
            // Requires a non-null category name; a name matching none of the branches does
            // nothing.
            if (item.getCategory_name().equals("财经头条")) {
                // Casts the context to Activity, so this branch only works when the adapter was
                // built with an Activity context.
                UIHelper.gotoWebActivity((Activity) mContext, "财经头条", VallenoCommonApiConstants.FINANCIAL_NEWS + item.getRef_id());

            } else if (item.getCategory_name().equals("晨报") || item.getCategory_name().equals("晚报") || item.getCategory_name().equals("周报") || item.getCategory_name().equals("月报")) {
                Bundle b = new Bundle();
                MagazineBean magazineBean = new MagazineBean();
                FHData fhData = new FHData();
                fhData.setTitle(item.getTitle());
                fhData.set_id(item.getRef_id());
                fhData.setThumbnail(item.getImage_path());
                magazineBean.setData(fhData);
                // The target page reads a MagazineBean under this key. Its FHData carries title,
                // id and thumbnail taken directly from the message.
                b.putSerializable("InfoDetailKey", magazineBean);


                URLRouter.from(mContext).params(b).jump("ihayner://magazinedetail:10019");

            }
        }
        else if (item.getSys_ref_type() == 10) {
            // 类型10不跳转
        } else if (item.getSys_ref_type() == 13) {
            // Unwraps the first entry of refy_item into a new message with that entry's ref type
            // and id, then dispatches again. The list must hold at least one RefyEntity. If the
            // nested type is also 13, it recurses once more.
            SysMessage item1 = new SysMessage();
            item1.setSys_ref_type(((RefyEntity) item.getRefy_item().get(0)).getRef_type());
            item1.setRef_id(((RefyEntity) item.getRefy_item().get(0)).getRef_id());
            item1.setTitle(item.getTitle());
            item1.setDec(item.getDec());
            item1.setImage_path(item.getImage_path());
            item1.setAssort(((RefyEntity) item.getRefy_item().get(0)).getAssort());
            itemOnClick(item1);
        } else if(item.getSys_ref_type() == 11){
            // The same ref id goes into both the default param and the data field.
            paramEntity.setDefaultParam(item.getRef_id());
            paramEntity.setData(item.getRef_id());

            URLRouter.from(mContext).jump("ihayner://strategydetail:10041?param=" + ParseJackson.parseObjectToLightString(paramEntity));

        } else if(item.getSys_ref_type() == 103){
            Logging.i("Mytag", "103");
            paramEntity.setData(item.getRef_id());
            URLRouter.from(Utils.getContext())
                    .jump("ihayner://strategygoldstockdetail:10042?param=" + ParseJackson.parseObjectToLightString(paramEntity));

        } else if(item.getSys_ref_type() == 104){
            Logging.i("Mytag", "104");
            paramEntity.setData(item.getRef_id());
            URLRouter.from(Utils.getContext())
                    .jump("ihayner://zhixuanzuhedetail:10045?param=" + ParseJackson.parseObjectToLightString(paramEntity));

        }
        else if(item.getSys_ref_type() == 105){
            Logging.i("Mytag", "105");
            Logging.i("Mytag","getName:"+item.getName());
            paramEntity.setData(item.getRef_id());
            Logging.i("Mytag", "param:" + ParseJackson.parseObjectToLightString(paramEntity));

            // The detail URL is built from the ref id plus the cached access token as a query
            // value; it opens with an empty title.
            UIHelper.gotoWebActivity((Activity) mContext, "", VallenoCommonApiConstants.ZUNXIANGCAOPANDETAIL + item.getRef_id() +"/" + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache());
            Logging.e("Mytag", "url:" + VallenoCommonApiConstants.ZUNXIANGCAOPANDETAIL + item.getRef_id() + "/" + item.getName());

        }       else if (item.getSys_ref_type() == 301) {
            Bundle bundle = new Bundle();
            bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, "牛币");
            // The web page is opened through the router with a Bundle carrying title, URL with
            // token, and a flag to hide the toolbar, rather than through UIHelper.
            bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, VallenoCommonApiConstants.CATTLE_CURRENCY + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache());
            bundle.putBoolean(PageConstants.HIDE_TOOLBAR, true);
            URLRouter.from(Utils.getContext()).params(bundle).jump("ihayner://webcommon:10033");
        } else if(item.getSys_ref_type() == 12){ //精华课专题详情
            paramEntity.setData(item.getRef_id());
            paramEntity.setDefaultParam(item.getRef_id());
            URLRouter.from(mContext)
                    .jump("ihayner://coursesdetial:10032" ,ParseJackson.parseObjectToLightString(paramEntity));

        }else if(item.getSys_ref_type()==302){
            //私人定制
            GetUserInfoLogic.getInstance().addObserver(this);
            // The observer is added before the request so the result cannot arrive unheard. Both
            // callbacks remove it, so each tap gets exactly one answer.
            GetUserInfoLogic.getInstance().getUserInfo(SignInLogic.getInstance().getAccessTokenFromCache());
        }
    }

    @Override
    public void onGetUserInfoSuccess(String msg) {
        // Runs after the user-info request from a type-302 tap. It reads the user now cached by
        // SignInLogic and branches on whether a luxury product id is set and whether
        // is_luxury_auth equals 1.
        UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
        // Only a non-null, non-empty product id counts as holding the product; otherwise the home
        // web page opens.
        if (userEntity.getLuxury_product_id() != null && !userEntity.getLuxury_product_id().equals("")) { //判断私人定制是否已经购买
            if (SignInLogic.getInstance().getUserInfo().getIs_luxury_auth() != 1) {  //判断是否认证
                //私人定制接口
                NetworkEngine.get(VallenoCommonApiConstants.API_JINFU_MEMBER_INFO +
                        "?access_token=" +
                        SignInLogic.getInstance().getAccessTokenFromCache())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                            }
                        });


                //拉取FSP登录相关信息.
                FspLogic.getFspParams(new FspLogic.OnGetFspParamsListner() {
                    @Override
                    public void onGetFspParamsListner(String sign, int timestamp, String uiid, String access_key) {
                        // Starts the helper with the fetched sign, key, id and timestamp as a
                        // string, plus the user's product id and a fixed code.
                        FspHelper.startFps(mContext, sign, access_key, uiid, "" + timestamp, "" + userEntity.getLuxury_product_id(), "54");
                    }

                    @Override
                    public void onErro(String code) {
                        // The error code itself is shown as the toast text.
                        ToastUtils.showToastByTime(mContext, code);
                    }
                });
            } else { //如果已经认证,直接跳转
                // An authenticated user goes straight to the web page, with the token appended to
                // the URL and a custom bar background.
                UIHelper.gotoWebActivity((Activity) mContext, "私人尊享", VallenoCommonApiConstants.PRIVATEENJOYMENT + SignInLogic.getInstance().getAccessTokenFromCache(), false, R.drawable.bar_bg3x,1);
            }
        } else { //没有私人定制资格，跳转到默认页面
            //跳转私人
            UIHelper.gotoWebActivity((Activity) mContext, "私人定制首页", VallenoCommonApiConstants.PRIVATEENJOYMENTHOME+ SignInLogic.getInstance().getAccessTokenFromCache());

        }
        // Unregisters after handling, so later user-info results from other callers do not start
        // this navigation again.
        GetUserInfoLogic.getInstance().removeObserver(this);
    }

    @Override
    public void onGetUserInfoFailed(String erroMsg) {
        // On failure a fixed network hint is shown and the observer is removed, so the next
        // type-302 tap starts from a clean state.
        ToastUtils.showShortToast(mContext, "请检查网络");
        GetUserInfoLogic.getInstance().removeObserver(this);
    }
}
