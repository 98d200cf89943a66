/*
 * Turns a list of assembled chat messages into ListView rows, choosing one of eight row layouts
 * from whether the message has an address and from its msg_type. The list comes in through refresh
 * or add, and getItemViewType and getView both read it by position. getView first checks that a
 * recycled row's tag holder matches the wanted type, then inflates and tags a new holder if it
 * does not, then fills the holder from the message. The fill step covers time dividers, send
 * status, images and audio playback. Clicks hand work to shared singletons: the media player
 * helper, the attachment and chat logic, the router and the picture browser.
 */
package com.valleno.chat.ui.im;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.emoji.adapter.FromAudioViewHolder;
import com.valleno.baseplatform.coreui.emoji.adapter.FromEmoViewHolder;
import com.valleno.baseplatform.coreui.emoji.adapter.FromImageViewHolder;
import com.valleno.baseplatform.coreui.emoji.adapter.FromTxtViewHolder;
import com.valleno.baseplatform.coreui.emoji.adapter.SendAudioViewHolder;
import com.valleno.baseplatform.coreui.emoji.adapter.SendImageViewHolder;
import com.valleno.baseplatform.coreui.emoji.adapter.SendTxtViewHolder;
import com.valleno.baseplatform.coreui.emoji.adapter.SysPushImageViewHolder;
import com.valleno.baseplatform.coreui.emoji.player.MediaPlayerHelper;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.imageview.ImUIImageview;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.textview.UIIMTextView;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.chat.R;
import com.valleno.chat.constants.IMessageStatus;
import com.valleno.chat.domain.dto.AssembleMessageInfo;
import com.valleno.chat.mvc.controller.AttachmentLogic;
import com.valleno.chat.mvc.controller.OnlineServiceLogic;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dto.chat.Message;
import com.valleno.domain.dto.user.UserEntity;
import com.valleno.imageloader.photoview.PictureBrowse;

import java.io.File;
import java.util.List;

/**
 * im聊天界面适配器
 */
public class OnlineServiceAdapter extends BaseAdapter {

	// 两个item显示时间时间最小间隔
	private final int DIVIDE_TIME_MINUTE = 3;
	/**
	 * Used for inflating, for building a blank view for unmapped types, for dip-to-pixel
	 * conversion and for opening the picture browser.
	 */
	private Context mContext;
	public OnlineServiceAdapter(Context context) {
		this.mContext = context;
		// The inflater is made once here and reused for every row that getView inflates.
		mInflater = LayoutInflater.from(mContext);
	}

    /**
     * Holds the caller's list object itself, not a copy, so getItemViewType and getView read
     * whatever that list holds at draw time. While it is null, getCount reports 0.
     */
    private List<AssembleMessageInfo> mDataList;

    /**
     * Replaces the whole backing list and redraws. Passing null empties the view, because getCount
     * then returns 0.
     */
    public void refresh(List<AssembleMessageInfo> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }
    /**
     * Appends to the current list. If refresh has never set a list, the new items are dropped, but
     * the view still gets a redraw notice.
     */
    public void add(List<AssembleMessageInfo> dataList) {
    	if(mDataList != null){
    		mDataList.addAll(dataList);
    	}
    	notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (mDataList != null) ? mDataList.size() : 0;
    }
    @Override
    public Object getItem(int position) {
        // Assumes a list is set. ListView only asks for positions below getCount, which is 0 while
        // the list is null.
        return mDataList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted before a row.
        return position;
    }
    private LayoutInflater mInflater;
    @Override
    public int getViewTypeCount() {
    	// Must match the number of row kinds returned by getItemViewType, which are 0 through 7.
    	// ListView keeps one pool of recycled views per type.
    	return 8;
    }
    @Override
    public int getItemViewType(int position) {
    	// The number returned must stay within 0..7, because getViewTypeCount reports 8. An empty
    	// address marks a message sent from this side. For those, msg_type 9, 7 and 6 map to 4
    	// (sent audio), 5 (sent text) and 6 (sent image). Otherwise msg_type 4, 2, 3, 1 and 5 map
    	// to 0 (received audio), 1 (received text), 2 (emoji), 3 (received image) and 7 (system
    	// push). Any other msg_type yields -1, which ListView treats as a row whose view is never
    	// recycled; getView gives it an empty, untagged view.
    	return TextUtils.isEmpty(mDataList.get(position).getMessage().getAddress()) ? (mDataList.get(position).getMessage().getMsg_type() == 9 ? 4
				: mDataList.get(position).getMessage().getMsg_type() == 7 ? 5
						: (mDataList.get(position).getMessage().getMsg_type() == 6 ? 6 : -1))
				: (mDataList.get(position).getMessage().getMsg_type() == 4 ? 0
						: (mDataList.get(position).getMessage().getMsg_type() == 2 ? 1
								: (mDataList.get(position).getMessage().getMsg_type() == 3 ? 2
										: (mDataList.get(position).getMessage().getMsg_type() == 1 ? 3
												: (mDataList.get(position).getMessage().getMsg_type() == 5 ? 7 : -1)))));
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	// Reads the type once and uses it for three steps: checking the recycled view, inflating a
    	// new one and binding data. All three must agree on the same numbering.
    	int type = getItemViewType(position);
    	FromAudioViewHolder fromAudioViewHolder = null;
        FromTxtViewHolder fromTxtViewHolder = null;
        FromEmoViewHolder fromEmoViewHolder = null;
        FromImageViewHolder fromImageViewHolder = null;
        SendAudioViewHolder sendAudioViewHolder = null;
        SendTxtViewHolder sendTxtViewHolder = null;
        SendImageViewHolder sendImageViewHolder = null;

        // Recovers the row type of a recycled view from its tag holder's class, using the same
        // numbering as getItemViewType. A view with no tag, or with an unknown tag, keeps -1.
        int temp = -1;
        if (convertView != null) {
            if (convertView.getTag() instanceof FromAudioViewHolder) {
            	temp = 0;
            } else if (convertView.getTag() instanceof FromTxtViewHolder) {
            	temp = 1;
            } else if (convertView.getTag() instanceof FromEmoViewHolder) {
            	temp = 2;
            } else if (convertView.getTag() instanceof FromImageViewHolder) {
            	temp = 3;
            } else if (convertView.getTag() instanceof SendAudioViewHolder) {
            	temp = 4;
            } else if (convertView.getTag() instanceof SendTxtViewHolder) {
            	temp = 5;
            } else if (convertView.getTag() instanceof SendImageViewHolder) {
            	temp = 6;
            } else if (convertView.getTag() instanceof SysPushImageViewHolder) {
            	temp = 7;
            }
            System.out.println("缓存的类型  "+temp);
            // If the recycled row was built for another message type, it is thrown away so that a
            // fresh layout with the right holder is inflated below. Without this, the casts in the
            // reuse branch would fail.
            if (temp != type) {
                convertView = null;
            }
        }

        // 初始化
        if (convertView == null) {
        	if(type == 0) {
        		// Inflated without a parent, so the row's root gets its layout params from the
        		// ListView. The child views keep the params that later code adjusts.
        		convertView = mInflater.inflate(R.layout.chat_audio_from_item, null);
        		fromAudioViewHolder = new FromAudioViewHolder();
				fromAudioViewHolder.audioLayout = (LinearLayout) convertView.findViewById(R.id.message_layout);
				fromAudioViewHolder.anttView = convertView.findViewById(R.id.audio_antt_view);
				fromAudioViewHolder.notReaddotView = convertView.findViewById(R.id.not_read_dot);
				fromAudioViewHolder.recordTimeTV = (UITextView) convertView.findViewById(R.id.record_time_tv);
				convertView.setTag(fromAudioViewHolder);
        	} else if(type == 1) {
                convertView = mInflater.inflate(R.layout.online_service_text_in_item, null);
                fromTxtViewHolder = new FromTxtViewHolder();
                fromTxtViewHolder.mTimeDivideLine = convertView.findViewById(R.id.time_divide_line);
                fromTxtViewHolder.mTimeDivideTV = (UITextView) convertView.findViewById(R.id.im_divide_text_time_tv);
                fromTxtViewHolder.mAvatarIV = (UIImageView) convertView.findViewById(R.id.chat_text_in_avatar_iv);
                fromTxtViewHolder.mContentTV = (UIIMTextView) convertView.findViewById(R.id.chat_text_in_content_tv);
				fromTxtViewHolder.mChatTextInUserNameTV = (UITextView) convertView.findViewById(R.id.chat_text_in_user_name_tv);
				fromTxtViewHolder.mChatTextInSendTimeTV = (UITextView) convertView.findViewById(R.id.chat_text_in_sendtime_tv);
				fromTxtViewHolder.mSendProgressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
				fromTxtViewHolder.mSendFailedIV = (ImageView) convertView.findViewById(R.id.send_failed_iv);
                convertView.setTag(fromTxtViewHolder);
            } else if(type == 2) {
                // Uses the same layout as received text, but only the content text view is looked
                // up for this emoji holder.
                convertView = mInflater.inflate(R.layout.online_service_text_in_item, null);
                fromEmoViewHolder = new FromEmoViewHolder();
                fromEmoViewHolder.emojiContentView = (UITextView) convertView.findViewById(R.id.chat_text_in_content_tv);
                convertView.setTag(fromEmoViewHolder);
            } else if(type == 4) {
        		convertView = mInflater.inflate(R.layout.chat_audio_send_item, null);
        		sendAudioViewHolder = new SendAudioViewHolder();
        		
        		sendAudioViewHolder.mTimeDivideLine = convertView.findViewById(R.id.time_divide_line);
        		sendAudioViewHolder.mTimeDivideTV = (UITextView) convertView.findViewById(R.id.im_divide_text_time_tv);
        		
				sendAudioViewHolder.mUserName = (UITextView) convertView.findViewById(R.id.chat_audio_out_user_name_tv);
        		sendAudioViewHolder.mAvatarIV = (UIImageView) convertView.findViewById(R.id.chat_audio_out_avatar_iv);
				sendAudioViewHolder.audioLayout = (LinearLayout) convertView.findViewById(R.id.message_layout);
				sendAudioViewHolder.anttView = convertView.findViewById(R.id.audio_antt_view);
				sendAudioViewHolder.notReaddotView = convertView.findViewById(R.id.not_read_dot);
				sendAudioViewHolder.recordTimeTV = (UITextView) convertView.findViewById(R.id.record_time_tv);
				sendAudioViewHolder.sendAudioFailed = (ImageView) convertView.findViewById(R.id.audio_send_failed_iv);
				sendAudioViewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.audio_progress_bar);
        		convertView.setTag(sendAudioViewHolder);
        	} else if(type == 5) {
        		convertView = mInflater.inflate(R.layout.chat_text_out_item, null);
        		sendTxtViewHolder = new SendTxtViewHolder();

				sendTxtViewHolder.mSendProgressBar = (ProgressBar) convertView.findViewById(R.id.text_progress_bar);
				sendTxtViewHolder.mSendFailedIV = (ImageView) convertView.findViewById(R.id.send_failed_iv);

        		sendTxtViewHolder.mTimeDivideLine = convertView.findViewById(R.id.time_divide_line);
        		sendTxtViewHolder.mTimeDivideTV = (UITextView) convertView.findViewById(R.id.im_divide_text_time_tv);

				sendTxtViewHolder.mAvatarIV = (UIImageView) convertView.findViewById(R.id.chat_text_out_avatar_iv);
				sendTxtViewHolder.mContentTV = (UIIMTextView) convertView.findViewById(R.id.chat_text_out_content_tv);
				sendTxtViewHolder.mChatTextInUserNameTV = (UITextView) convertView.findViewById(R.id.chat_text_out_user_name_tv);
				sendTxtViewHolder.mChatTextInSendTimeTV = (UITextView) convertView.findViewById(R.id.chat_text_out_sendtime_tv);
        		convertView.setTag(sendTxtViewHolder);
        	} else if(type == 6){
				convertView = mInflater.inflate(R.layout.chat_img_send_item, null);
    			sendImageViewHolder = new SendImageViewHolder();

				sendImageViewHolder.mTimeDivideLine = convertView.findViewById(R.id.time_divide_line);
				sendImageViewHolder.progressBarView = (ProgressBar) convertView.findViewById(R.id.chat_image_progressbar);
				// Raising the progress bar keeps it drawn above the image that shares its layout.
				// The image view is then linked to it through bundleProprassBar, so showLoading
				// and hidenLoading can drive it later.
				sendImageViewHolder.progressBarView.bringToFront();

				sendImageViewHolder.mTimeDivideTV = (UITextView) convertView.findViewById(R.id.im_divide_text_time_tv);
				sendImageViewHolder.userAvatarIV = (UIImageView) convertView.findViewById(R.id.chat_img_out_avatar_iv);
				sendImageViewHolder.userNameTV = (UITextView) convertView.findViewById(R.id.chat_img_out_user_name_tv);
				sendImageViewHolder.createTimeTV = (UITextView) convertView.findViewById(R.id.chat_img_out_sendtime_tv);
				sendImageViewHolder.imageView = (ImUIImageview) convertView.findViewById(R.id.chat_img_out_content_tv);
				sendImageViewHolder.sendFailedSign = (ImageView) convertView.findViewById(R.id.send_failed_im);
				sendImageViewHolder.imageView.bundleProprassBar(sendImageViewHolder.progressBarView);
				convertView.setTag(sendImageViewHolder);
    		} else if(type == 3) {
    			convertView = mInflater.inflate(R.layout.chat_img_from_item, null);
    			fromImageViewHolder = new FromImageViewHolder();
    			
    			fromImageViewHolder.mTimeDivideLine = convertView.findViewById(R.id.time_divide_line);
    			fromImageViewHolder.mTimeDivideTV = (UITextView) convertView.findViewById(R.id.im_divide_text_time_tv);
    			
				fromImageViewHolder.userAvatarIV = (UIImageView) convertView.findViewById(R.id.chat_img_in_avatar_iv);
				fromImageViewHolder.userNameTV = (UITextView) convertView.findViewById(R.id.chat_img_in_user_name_tv);
				fromImageViewHolder.createTimeTV = (UITextView) convertView.findViewById(R.id.chat_img_in_sendtime_tv);
				fromImageViewHolder.imageView = (ImUIImageview) convertView.findViewById(R.id.chat_img_in_content_iv);
    			convertView.setTag(fromImageViewHolder);
    		} else if(type == 7) {
    			convertView = mInflater.inflate(R.layout.item_have_image_sys_push, null);
    			// This holder is created with no views looked up, and nothing is bound to this row
    			// type after inflation.
    			convertView.setTag(new SysPushImageViewHolder());
    		} else {
    			// Fallback for type -1: a blank view with no tag. ListView does not recycle views
    			// for a negative type, so this view is not offered back as a convertView.
    			convertView = new View(mContext);
    		}
        } else {
        	// Reuse path. The tag is known to match the type at this point, so each cast is safe.
        	// Only the holder for the current type is non-null, and the bind step below depends on
        	// that.
        	if(type == 0) {
        		fromAudioViewHolder = (FromAudioViewHolder) convertView.getTag();
        	} else if(type == 1) {
                fromTxtViewHolder = (FromTxtViewHolder) convertView.getTag();
            } else if(type == 2) {
                fromEmoViewHolder = (FromEmoViewHolder) convertView.getTag();
            } else if(type == 4) {
        		sendAudioViewHolder = (SendAudioViewHolder) convertView.getTag();
            } else if(type == 5) {
        		sendTxtViewHolder = (SendTxtViewHolder) convertView.getTag();
        	} else if(type == 6) {
    			sendImageViewHolder = (SendImageViewHolder) convertView.getTag();
        	} else if(type == 7) {
    			SysPushImageViewHolder sysPushVh = (SysPushImageViewHolder)convertView.getTag();
        	} else if(type == 3){
    			fromImageViewHolder = (FromImageViewHolder) convertView.getTag();
    		}
        }
        
		// The item is captured as final so the click listeners made below act on this row's
		// message. When the row is rebound for another position, those listeners are replaced.
		final AssembleMessageInfo item = mDataList.get(position);
        
        if(type == 0) {
        	fromAudioViewHolder.recordTimeTV.setText(mDataList.get(position).getMessage().getDuration() + " ''");
        	// The bubble width grows linearly with the clip length: 200 + duration × 400/60. A
        	// 30-second clip gives 200 + 200 = 400, and a 60-second clip gives 600. Nothing clamps
        	// the value, so 90 seconds gives 800.
        	int mMinItemWidth = 200;
        	ViewGroup.LayoutParams lp = fromAudioViewHolder.audioLayout.getLayoutParams();
    		lp.width = (int) (mMinItemWidth + (400 / 60f) * item.getMessage().getDuration());
    		final FromAudioViewHolder tag = fromAudioViewHolder;
        	// Sets the animated voice drawable as the background. The click handler casts
        	// getBackground to AnimationDrawable to start the animation, stop it and reset it to
        	// frame 0.
        	fromAudioViewHolder.anttView.setBackgroundResource(R.drawable.voice_play_other);
        	if(item.getMessage().getStatus() == IMessageStatus.ALREADY_READ){
        		fromAudioViewHolder.notReaddotView.setVisibility(View.GONE);
        	} else {
        		fromAudioViewHolder.notReaddotView.setVisibility(View.VISIBLE);
        	}
            fromAudioViewHolder.audioLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final AnimationDrawable animationDrawable = (AnimationDrawable) tag.anttView.getBackground();
					// The player's last path is compared with the audio path plus the cached
					// access token. A different clip resets the player and starts this one. The
					// same clip toggles between stop and replay.
					if(!MediaPlayerHelper.getInstance().getLastPath().equals(item.getMessage().getAudio_path()+SignInLogic.getInstance().getAccessTokenFromCache())) {
						MediaPlayerHelper.getInstance().reState();
						final MediaPlayerHelper mediaPlayerHelper = MediaPlayerHelper.getInstance().prepare(item.getMessage().getAudio_path()+SignInLogic.getInstance().getAccessTokenFromCache());
						tag.notReaddotView.setVisibility(View.GONE);
						// A completed first play marks the message read, saves it through the
						// message DAO, stops the player and resets the animation to its first
						// frame. The unread dot is hidden as soon as playback starts.
						mediaPlayerHelper.setStateListener(new MediaPlayerHelper.OnStateListener() {
							@Override
							public void onCompletion() {
								item.getMessage().setStatus(IMessageStatus.ALREADY_READ);
								VallenoDaoFactory.getMessageDao().update(item.getMessage());
								mediaPlayerHelper.stop();
								animationDrawable.stop();
								animationDrawable.selectDrawable(0);
							}
						});
						mediaPlayerHelper.start();
						animationDrawable.start();
					} else {
						// Replaying the same clip installs a listener that only stops the player
						// and the animation, so the read status is saved once, on the first full
						// play.
						MediaPlayerHelper.getInstance().setStateListener(new MediaPlayerHelper.OnStateListener() {
							@Override
							public void onCompletion() {
								MediaPlayerHelper.getInstance().stop();
								animationDrawable.stop();
								animationDrawable.selectDrawable(0);
							}
						});
						if(MediaPlayerHelper.getInstance().isPlaying()) {
							MediaPlayerHelper.getInstance().stop();
							animationDrawable.stop();
							animationDrawable.selectDrawable(0);
						} else {
							// Replay prepares the stored last path again before starting, because
							// the player may already have been stopped after a completion.
							MediaPlayerHelper.getInstance().prepare(MediaPlayerHelper.getInstance().getLastPath());
							MediaPlayerHelper.getInstance().start();
							animationDrawable.start();
						}
					}
				}
			});
        } else if(type == 1) {
        	
        	fromTxtViewHolder.mAvatarIV.setImageByURL(item.getUserAvatarUrl());
        	fromTxtViewHolder.mChatTextInUserNameTV.setText(item.getUserName());
        	
        	// Every bound row except the first compares its time with the previous message to
        	// build the divider text, and shows the divider only when the minute gap exceeds
        	// DIVIDE_TIME_MINUTE and isFalseTime returns false. The first row always shows a
        	// divider with its own time.
        	if(position > 0) {
        		fromTxtViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime(mDataList.get(position - 1).getMessage().getLocal_time(), item.getMessage().getLocal_time() ));
        		if(DateUtil.getDiffMinutes(mDataList.get(position-1).getMessage().getLocal_time(), item.getMessage().getLocal_time()) > DIVIDE_TIME_MINUTE
						&&!DateUtil.isFalseTime(mDataList.get(position - 1).getMessage().getLocal_time(),item.getMessage().getLocal_time())) {
        			fromTxtViewHolder.mTimeDivideLine.setVisibility(View.VISIBLE);
        		} else {
        			fromTxtViewHolder.mTimeDivideLine.setVisibility(View.GONE);
        		}
        	} else {
        		fromTxtViewHolder.mTimeDivideLine.setVisibility(View.VISIBLE);
        		fromTxtViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime(item.getMessage().getLocal_time()));
        	}
            UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
            // The avatar only becomes a link to the sender's page when a user is signed in and the
            // session type is not 4. The sender's address goes into the router parameter as JSON.
            if(userEntity != null && OnlineServiceLogic.getInstance().sessiontype != 4){
                fromTxtViewHolder.mAvatarIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouterParamEntity routerParamEntity = new RouterParamEntity();
                        routerParamEntity.setData(item.getMessage().getAddress());
                        URLRouter.from(Utils.getContext()).jump("ihayner://liveimagetext:10012?param="+ParseJackson.parseObjectToLightString(routerParamEntity));
                    }
                });
            }

            fromTxtViewHolder.mContentTV.setIMText(item.getMessage().getText());
        	// local_time is multiplied by 1000L, which makes the product a long, before it is
        	// formatted as hours and minutes.
        	fromTxtViewHolder.mChatTextInSendTimeTV.setText(TimeUtils.TimeStamp2Date(item.getMessage().getLocal_time() * 1000L, "HH:mm"));

        } else if(type == 2) {
        	fromEmoViewHolder.emojiContentView.setText(item.getMessage().getText());
        } else if(type == 4) {
        	
        	// Sent audio reuses the read flag to show or hide its dot. It is set to read when the
        	// bubble is tapped.
        	if(item.getMessage().getStatus() == IMessageStatus.ALREADY_READ){
        		sendAudioViewHolder.notReaddotView.setVisibility(View.GONE);
        	} else {
        		sendAudioViewHolder.notReaddotView.setVisibility(View.VISIBLE);
        	}

			if(position > 0) {
        		sendAudioViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime(mDataList.get(position - 1).getMessage().getLocal_time(), item.getMessage().getLocal_time() ));
        		if(DateUtil.getDiffMinutes(mDataList.get(position-1).getMessage().getLocal_time(), item.getMessage().getLocal_time()) > DIVIDE_TIME_MINUTE
                        &&!DateUtil.isFalseTime(mDataList.get(position - 1).getMessage().getLocal_time(),item.getMessage().getLocal_time())) {
        			sendAudioViewHolder.mTimeDivideLine.setVisibility(View.VISIBLE);
        		} else {
        			sendAudioViewHolder.mTimeDivideLine.setVisibility(View.GONE);
        		}
        	} else {
        		sendAudioViewHolder.mTimeDivideLine.setVisibility(View.VISIBLE);
        		sendAudioViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime(item.getMessage().getLocal_time()));
        	}

			// Send status 2 shows the progress spinner, 1 hides both markers, and any other value
			// shows the failed icon. Tapping the failed icon asks AttachmentLogic to upload the
			// audio file again.
			if(item.getMessage().getSend_status() == 2) {
				sendAudioViewHolder.progressBar.setVisibility(View.VISIBLE);
				sendAudioViewHolder.sendAudioFailed.setVisibility(View.GONE);
			}else if(item.getMessage().getSend_status() == 1) {
				sendAudioViewHolder.progressBar.setVisibility(View.GONE);
				sendAudioViewHolder.sendAudioFailed.setVisibility(View.GONE);
			} else {
				sendAudioViewHolder.progressBar.setVisibility(View.GONE);
				sendAudioViewHolder.sendAudioFailed.setVisibility(View.VISIBLE);
			}
			sendAudioViewHolder.sendAudioFailed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AttachmentLogic.getInstance().reUploadAudioFile(item.getMessage());
				}
			});

        	sendAudioViewHolder.mAvatarIV.setImageByURL(item.getUserAvatarUrl());
			sendAudioViewHolder.mUserName.setText(item.getUserName());
        	sendAudioViewHolder.recordTimeTV.setText(mDataList.get(position).getMessage().getDuration() + " ''");

        	int mMinItemWidth = 200;
        	ViewGroup.LayoutParams lp = sendAudioViewHolder.audioLayout.getLayoutParams();
        	lp.width = (int) (mMinItemWidth + mDataList.get(position).getMessage().getDuration() * (400 / 60f));

			final SendAudioViewHolder tag = sendAudioViewHolder;
            sendAudioViewHolder.audioLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping marks the message read and puts it back into the shared message list
					// through addOrReplace, before playback begins.
					item.getMessage().setStatus(IMessageStatus.ALREADY_READ);
					OnlineServiceLogic.getInstance().mMsgList.addOrReplace(item);
					final AnimationDrawable animationDrawable = (AnimationDrawable) tag.anttView.getBackground();

					String audioPath;
					// Plays the local recording when the file is still on disk. Otherwise it
					// streams from the attachment download URL built from the attachment id and
					// the cached access token.
					File file  = new File(item.getMessage().getAudio_path());
					if(file.exists()) {
						audioPath = item.getMessage().getAudio_path();
					} else {
						audioPath = VallenoCommonApiConstants.API_DOWNLOAD_ATTACHMENTS + item.getMessage().getAttachmentId() + "?download=&filename=&medium=&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
					}
					// Same toggle rule as received audio, but keyed on the chosen path. A local
					// file and its download URL count as different clips.
					if(!MediaPlayerHelper.getInstance().getLastPath().equals(audioPath)) {
						MediaPlayerHelper.getInstance().reState();
						MediaPlayerHelper.getInstance().prepare(audioPath);
						tag.notReaddotView.setVisibility(View.GONE);
						MediaPlayerHelper.getInstance().setStateListener(new MediaPlayerHelper.OnStateListener() {
							@Override
							public void onCompletion() {
								MediaPlayerHelper.getInstance().stop();
								animationDrawable.stop();
								animationDrawable.selectDrawable(0);
							}
						});
						MediaPlayerHelper.getInstance().start();
						animationDrawable.start();
					} else {
						MediaPlayerHelper.getInstance().setStateListener(new MediaPlayerHelper.OnStateListener() {
							@Override
							public void onCompletion() {
								MediaPlayerHelper.getInstance().stop();
								animationDrawable.stop();
								animationDrawable.selectDrawable(0);
							}
						});
						if(MediaPlayerHelper.getInstance().isPlaying()) {
							MediaPlayerHelper.getInstance().stop();
							animationDrawable.stop();
							animationDrawable.selectDrawable(0);
						} else {
							MediaPlayerHelper.getInstance().prepare(MediaPlayerHelper.getInstance().getLastPath());
							MediaPlayerHelper.getInstance().start();
							animationDrawable.start();
						}
					}
				}
            });
        } else if(type == 5) {

        	if(position > 0) {
        		sendTxtViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime(mDataList.get(position - 1).getMessage().getLocal_time(), item.getMessage().getLocal_time() ));
        		if(DateUtil.getDiffMinutes(mDataList.get(position-1).getMessage().getLocal_time(), item.getMessage().getLocal_time()) > DIVIDE_TIME_MINUTE
						&&!DateUtil.isFalseTime(mDataList.get(position - 1).getMessage().getLocal_time(),item.getMessage().getLocal_time())) {
        			sendTxtViewHolder.mTimeDivideLine.setVisibility(View.VISIBLE);
        		} else {
        			sendTxtViewHolder.mTimeDivideLine.setVisibility(View.GONE);
        		}
        	} else {
        		sendTxtViewHolder.mTimeDivideLine.setVisibility(View.VISIBLE);
        		sendTxtViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime(item.getMessage().getLocal_time()));
        	}
			Logging.i("IM",  "" + item.getMessage().getSend_status());

			// Same three-way status mapping as sent audio. Here the failed icon's tap resends the
			// text through OnlineServiceLogic instead of uploading a file.
			if(item.getMessage().getSend_status() == 2) {
				sendTxtViewHolder.mSendProgressBar.setVisibility(View.VISIBLE);
				sendTxtViewHolder.mSendFailedIV.setVisibility(View.GONE);
			}else if(item.getMessage().getSend_status() == 1) {
				sendTxtViewHolder.mSendProgressBar.setVisibility(View.GONE);
				sendTxtViewHolder.mSendFailedIV.setVisibility(View.GONE);
			} else {
				sendTxtViewHolder.mSendProgressBar.setVisibility(View.GONE);
				sendTxtViewHolder.mSendFailedIV.setVisibility(View.VISIBLE);
			}
			sendTxtViewHolder.mSendFailedIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OnlineServiceLogic.getInstance().resendTextMessage(item.getMessage());
				}
			});

        	sendTxtViewHolder.mAvatarIV.setImageByURL(item.getUserAvatarUrl());
			sendTxtViewHolder.mChatTextInUserNameTV.setText(item.getUserName());
			sendTxtViewHolder.mContentTV.setIMText(item.getMessage().getText());
			sendTxtViewHolder.mChatTextInSendTimeTV.setText(TimeUtils.TimeStamp2Date(item.getMessage().getLocal_time() * 1000L, "HH:mm"));
        } else if(type == 6) {

        	if(position > 0) {
        		sendImageViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime(mDataList.get(position - 1).getMessage().getLocal_time(), item.getMessage().getLocal_time() ));
				Logging.d("ChatPusher","SendImageViewHolder    "+DateUtil.getDiffMinutes(mDataList.get(position-1).getMessage().getLocal_time(), item.getMessage().getLocal_time()));
				if(DateUtil.getDiffMinutes(mDataList.get(position-1).getMessage().getLocal_time(), item.getMessage().getLocal_time()) > DIVIDE_TIME_MINUTE
						&&!DateUtil.isFalseTime(mDataList.get(position - 1).getMessage().getLocal_time(),item.getMessage().getLocal_time())) {
        			sendImageViewHolder.mTimeDivideLine.setVisibility(View.VISIBLE);
        		} else {
        			sendImageViewHolder.mTimeDivideLine.setVisibility(View.GONE);
        		}
        	} else {
        		sendImageViewHolder.mTimeDivideLine.setVisibility(View.VISIBLE);
        		sendImageViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime(item.getMessage().getLocal_time()));
        	}

			// The avatar tap on a sent image only logs the avatar URL and does not navigate
			// anywhere.
			sendImageViewHolder.userAvatarIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Logging.d("LiveChatIM","OnlineService:  "+item.getUserAvatarUrl());
				}
			});

			sendImageViewHolder.userAvatarIV.setImageByURL(item.getUserAvatarUrl());
			sendImageViewHolder.userNameTV.setText(item.getUserName());

			// Picks the image source in this order: a cached JPEG keyed by msg_id, then the local
			// image_path when there is no attachment id yet, then the server attachment. For the
			// attachment, a thumbnail URL (medium=2) is shown and a full URL (medium=) is kept for
			// viewing.
			File file = CacheFactory.getInstance().buildCanImageCaCheHelper().getManager().getJpg(item.getMessage().getMsg_id());

			String imageurl = "", imageSuoLueUrl = "";
			if(file.exists()) {
				imageurl = file.getAbsolutePath();
			} else {
				if(TextUtils.isEmpty(item.getMessage().getAttachmentId())) {
					imageurl = item.getMessage().getImage_path();
				} else {
					imageSuoLueUrl = VallenoCommonApiConstants.API_DOWNLOAD_ATTACHMENTS + item.getMessage().getAttachmentId() + "?download=&filename=&medium=2&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
					imageurl = VallenoCommonApiConstants.API_DOWNLOAD_ATTACHMENTS + item.getMessage().getAttachmentId() + "?download=&filename=&medium=&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
				}
			}
			// Displayed size is one third of the stored pixel size, read as dp. A 900×600 image
			// becomes 300×200 dp, which is 600×400 px on a 2.0 density screen.
			if(item.getMessage().getSend_status() != 2) {
				ViewGroup.LayoutParams params = sendImageViewHolder.imageView.getLayoutParams();
				params.height = DensityUtil.dip2px(mContext, (int)(item.getMessage().getHeight()/3));
				params.width = DensityUtil.dip2px(mContext, (int)(item.getMessage().getWidth()/3));
				sendImageViewHolder.imageView.setLayoutParams(params);

				// The thumbnail wins when there is one. The tag records which URL the view was
				// last given.
				if(!TextUtils.isEmpty(imageSuoLueUrl)) {
					sendImageViewHolder.imageView.setTag(imageSuoLueUrl);
					if(sendImageViewHolder.imageView.getTag() != null && sendImageViewHolder.imageView.getTag().equals(imageSuoLueUrl)) {
						sendImageViewHolder.imageView.setImageByURL(imageSuoLueUrl);
					}
				} else {
					sendImageViewHolder.imageView.setTag(imageurl);
					if(sendImageViewHolder.imageView.getTag() != null && sendImageViewHolder.imageView.getTag().equals(imageurl)) {
						sendImageViewHolder.imageView.setImageByURL(imageurl);
					}
				}
			} else {
				// While status is 2, the layout params are left alone, and the one-third size goes
				// to setImageByURL instead.
				if(!TextUtils.isEmpty(imageSuoLueUrl)) {
					sendImageViewHolder.imageView.setTag(imageSuoLueUrl);
					if(sendImageViewHolder.imageView.getTag() != null && sendImageViewHolder.imageView.getTag().equals(imageSuoLueUrl)) {
						sendImageViewHolder.imageView.setImageByURL(imageSuoLueUrl, DensityUtil.dip2px(mContext, (int)(item.getMessage().getHeight()/3)), DensityUtil.dip2px(mContext, (int)(item.getMessage().getWidth()/3)));
					}
				} else {
					sendImageViewHolder.imageView.setTag(imageurl);
					if(sendImageViewHolder.imageView.getTag() != null && sendImageViewHolder.imageView.getTag().equals(imageurl)) {
						sendImageViewHolder.imageView.setImageByURL(imageurl,  DensityUtil.dip2px(mContext, (int)(item.getMessage().getHeight()/3)), DensityUtil.dip2px(mContext, (int)(item.getMessage().getWidth()/3)));
					}
				}
			}

			// Failure covers every status other than 1 and 2. Tapping the failed marker asks
			// AttachmentLogic to upload the attachment again.
			if(item.getMessage().getSend_status() == 1) {//success
				sendImageViewHolder.sendFailedSign.setVisibility(View.GONE);
				sendImageViewHolder.imageView.hidenLoading();
			} else if(item.getMessage().getSend_status() == 2) {//send
				sendImageViewHolder.sendFailedSign.setVisibility(View.GONE);
				sendImageViewHolder.imageView.showLoading();
			} else {//fail
				sendImageViewHolder.sendFailedSign.setVisibility(View.VISIBLE);
				sendImageViewHolder.imageView.hidenLoading();
			}
			sendImageViewHolder.sendFailedSign.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AttachmentLogic.getInstance().reUploadAttachment(item.getMessage());
				}
			});
			
			sendImageViewHolder.createTimeTV.setText(TimeUtils.TimeStamp2Date(item.getMessage().getLocal_time() * 1000L, "HH:mm"));
			// The full-size source is captured for the viewer. When there is no thumbnail, it is
			// the same value that was displayed.
			final String finalImageurl = imageurl;
			sendImageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the picture browser from the tapped view with the full image URL,
					// using the thumbnail-to-full conversion.
					PictureBrowse.newBuilder(mContext).setThumbnailView(v)
							.setOriginalUrl(assembleBigImagePathUrl(finalImageurl),finalImageurl).enabledAnimation(true).start();
				}
			});
    	} else if(type == 3) {
    		if(position > 0) {
    			fromImageViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime(mDataList.get(position - 1).getMessage().getLocal_time(), item.getMessage().getLocal_time() ));
				if(DateUtil.getDiffMinutes(mDataList.get(position-1).getMessage().getLocal_time(), item.getMessage().getLocal_time()) > DIVIDE_TIME_MINUTE
						&&!DateUtil.isFalseTime(mDataList.get(position - 1).getMessage().getLocal_time(),item.getMessage().getLocal_time())) {
        			fromImageViewHolder.mTimeDivideLine.setVisibility(View.VISIBLE);
        		} else {
        			fromImageViewHolder.mTimeDivideLine.setVisibility(View.GONE);
        		}
        	} else {
        		fromImageViewHolder.mTimeDivideLine.setVisibility(View.VISIBLE);
        		fromImageViewHolder.mTimeDivideTV.setText(DateUtil.convertTimestampToIMTime(item.getMessage().getLocal_time()));
        	}
    		
    		// Received images get the same one-third sizing as sent ones, and it is always applied
    		// through the layout params.
    		ViewGroup.LayoutParams params = fromImageViewHolder.imageView.getLayoutParams();
			params.height = DensityUtil.dip2px(mContext, (int)(item.getMessage().getHeight()/3));
			params.width= DensityUtil.dip2px(mContext, (int)(item.getMessage().getWidth()/3));
			fromImageViewHolder.imageView.setLayoutParams(params);

			UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
			if(userEntity != null && OnlineServiceLogic.getInstance().sessiontype != 4){
				fromImageViewHolder.userAvatarIV.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						RouterParamEntity routerParamEntity = new RouterParamEntity();
						routerParamEntity.setData(item.getMessage().getAddress());
						URLRouter.from(Utils.getContext()).jump("ihayner://liveimagetext:10012?param="+ParseJackson.parseObjectToLightString(routerParamEntity));
					}
				});
			}
			fromImageViewHolder.userAvatarIV.setImageByURL(item.getUserAvatarUrl());
			fromImageViewHolder.userNameTV.setText(item.getUserName());

			String imageurl = "",imageSuoLueUrl = "";
			// The cache is looked up with the download URL without its token value, so a cached
			// file is found whatever the current token is.
			File file = CacheFactory.getInstance().buildCanImageCaCheHelper().getManager().get(VallenoCommonApiConstants.API_DOWNLOAD_ATTACHMENTS + item.getMessage().getAttachmentId() + "?" + "download=&filename=&medium=&access_token=");
			if(file.exists()) {
				imageurl = file.getAbsolutePath();
			} else {
				// On a cache miss, the message's image_path is overwritten with the tokened full
				// URL. The thumbnail URL is the same URL with medium=2.
				item.getMessage().setImage_path(VallenoCommonApiConstants.API_DOWNLOAD_ATTACHMENTS + item.getMessage().getAttachmentId() + "?download=&filename=&medium=&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache());
				imageurl = item.getMessage().getImage_path();
				imageSuoLueUrl = VallenoCommonApiConstants.API_DOWNLOAD_ATTACHMENTS + item.getMessage().getAttachmentId() + "?download=&filename=&medium=2&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
			}
			if(!TextUtils.isEmpty(imageSuoLueUrl)) {
				fromImageViewHolder.imageView.setTag(imageSuoLueUrl);
				if(fromImageViewHolder.imageView.getTag() != null && fromImageViewHolder.imageView.getTag().equals(imageSuoLueUrl)) {
					fromImageViewHolder.imageView.setImageByURL(imageSuoLueUrl);
				}
			} else {
				fromImageViewHolder.imageView.setTag(imageurl);
				if(fromImageViewHolder.imageView.getTag() != null && fromImageViewHolder.imageView.getTag().equals(imageurl)) {
					fromImageViewHolder.imageView.setImageByURL(imageurl);
				}
			}

			final String finalImageurl = imageurl;
			fromImageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PictureBrowse.newBuilder(mContext).setThumbnailView(v)
							.setOriginalUrl(assembleBigImagePathUrl(finalImageurl),finalImageurl).enabledAnimation(true).start();
				}
			});
        }
        // Runs on every row returned here, whether it was just inflated or recycled, after its
        // data is bound.
        SupportMultiScreensHelper.scale(convertView);

        return convertView;
    }


	/**
	 * Turns a thumbnail URL into its full-size form by changing medium=2 to medium=. For example,
	 * "...&medium=2&access_token=t" becomes "...&medium=&access_token=t". A string without
	 * medium=2, such as a local file path or a full URL, comes back unchanged.
	 */
	@NonNull
	private String assembleBigImagePathUrl(String smallImageURL) {
		// the url carries the access token, so it is not logged
		Logging.d("ImageThink","---------  BigImageUrl");
		return smallImageURL.replace("medium=2","medium=");
	}

	private PullToRefreshListView listView;
}
