/*
 * Plays a hotel's VR videos full screen, in landscape, in the Google VR video widget, using this
 * layout's own controls. The hotel id comes from the launching intent. On first window focus the
 * activity requests the hotel's video list and picks a starting video, or the one saved before
 * recreation. It loads that video through an AsyncTask, and the widget's event listener then sets
 * up the seek bar and times and starts play. Clicks, lifecycle callbacks, a connectivity receiver
 * and a Handler that auto-hides the header all read and change shared play state (isPaused,
 * loadVideoStatus, currentPlayVideoInfo). Popups offer a reload, a mobile-data warning, a list of
 * the other videos and a jump to the hotel detail page.
 */
package com.velralio.android.vr;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.vr.adapter.VideoListAdapter;
import com.velralio.android.vr.bean.HotelVrVideoInfo;
import com.velralio.android.vr.bean.VrVideoInfo;
import com.velralio.android.vr.request.HotelVrVideoRequest;
import com.velralio.android.vr.ui.HorizontalListView;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.entity.hotel.HotelInfoRequestParam;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.utils.MVTTools;
import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.google.vr.sdk.widgets.video.VrVideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Primary activity for the ElongAndroid-VR app.
 */
public class ElongAndroidVRActivity extends BaseVolleyActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Page name passed to every MVTTools record call in this class.
	 */
	private final String MVT_PAGE_NAME = "vrPlayerPage";
	/**
	 * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; the restored values
	 * let handleVrVideo resume the same video at the same position.
	 */
	private static final String STATE_PROGRESS_TIME = "progressTime";
	private static final String STATE_VIDEO_DURATION = "videoDuration";
	private static final String STATE_IS_PAUSED = "isPaused";
	private static final String LAST_PLAY_VIDEO = "lastPlayVideo";
	/**
	 * Message codes handled by mPlayControlHandler.
	 */
	public static final int TITLE_SHOW = 0;
	public static final int TITLE_HIDE = 1;
	/**
	 * Header visibility as the handler tracks it; showTitle and hideTitle keep their own isShow
	 * flag.
	 */
	public boolean mHeaderIsShow = true;

	public static final int LOAD_VIDEO_STATUS_UNKNOWN = 0;
	public static final int LOAD_VIDEO_STATUS_SUCCESS = 1;
	public static final int LOAD_VIDEO_STATUS_ERROR = 2;
	/**
	 * Gates the play/pause clicks, the header auto-hide and the list's dismiss action. Only
	 * onLoadSuccess sets SUCCESS, and a video picked in onItemClick resets it to UNKNOWN.
	 */
	private int loadVideoStatus = LOAD_VIDEO_STATUS_UNKNOWN;

	private TextView mTitleView;
	private VrVideoView mVideoPlayView;
	private SeekBar mSeekBar;
	private TextView mStatusTextView;
	private ImageView mMdPlayView;
	private ImageView mBtPlayView;
	private ImageView mBackView;
	private TextView mStatusEndTimeView;
	private TextView mHotelDetailView;
	private TextView mMoreVideoView;
	private ProgressBar mProgressbar;
	private RelativeLayout mTopHeaderLayout;
	private LinearLayout mBouttomHeaderLayout;
	private LinearLayout mVrModeButton;
	/**
	 * One options object reused for every load; loadVrByUrl resets its input format before each
	 * one.
	 */
	private VrVideoView.Options videoOptions = new VrVideoView.Options();
	private VideoLoaderTask backgroundVideoLoaderTask;
	private Uri fileUri;
	private boolean isPaused = false;
	/**
	 * Saved duration in ms, used as the seek bar max when resuming.
	 */
	private int duration;
	/**
	 * Saved position in ms, sought to when handleVrVideo resumes the saved video.
	 */
	private long progressTime;
	private String hotelId;
	private String orderH5channel;
	/**
	 * Set by handleIntent when a hotel id is present and consumed in onWindowFocusChanged, so the
	 * list request runs only on the first focus.
	 */
	private boolean needRequestVrInfos;
	private HotelVrVideoInfo hotelVrVideoInfo;
	/**
	 * Formats millisecond positions as minutes:seconds in UTC, so 125000 ms prints "02:05" with no
	 * local offset added. Past an hour the minutes wrap: 3725000 ms also prints "02:05".
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
	public NetChangeReceiver mReceiver;
	/**
	 * Whether to warn on a non-Wi-Fi network; cleared for the rest of the activity once the user
	 * continues past, or closes, the mobile-data tip.
	 */
	public boolean isNeedCheckNetType = true;
	/**
	 * VedioMp4 URL of the video to resume; written on save, read back on restore, empty on a fresh
	 * start.
	 */
	public String lastPlayVideo;
	private VrVideoInfo currentPlayVideoInfo;
	/**
	 * The hotel's videos except the current one; it backs the adapter and is indexed by position
	 * in onItemClick.
	 */
	private List<VrVideoInfo> needShowVrList;
	private VideoListAdapter adapter;
	private View videoPopList;
	public PowerManager powerManager;
	public PowerManager.WakeLock wakeLock;
	/**
	 * The single tip popup; showPopTipWindow dismisses a showing one before it replaces it.
	 */
	private PopupWindow window;

	@Override
	protected void initContentView() {
		// The window feature and flags must be set before setContentView, since
		// requestWindowFeature throws once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.avtivity_hotel_vr_play);
		mBackView = (ImageView) findViewById(R.id.iv_vr_back);
		mBackView.setOnClickListener(this);
		mTitleView = (TextView) findViewById(R.id.tv_vr_title);
		mVrModeButton = (LinearLayout) findViewById(R.id.vr_vrmode);
		mVrModeButton.setOnClickListener(this);
		mTopHeaderLayout = (RelativeLayout) findViewById(R.id.vr_top_header);
		mBtPlayView = (ImageView) findViewById(R.id.iv_bt_play);
		mBtPlayView.setOnClickListener(this);
		mStatusTextView = (TextView) findViewById(R.id.status_text);
		mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
		mSeekBar.setOnSeekBarChangeListener(new SeekBarListener());
		mStatusEndTimeView = (TextView) findViewById(R.id.status_end_time);
		mHotelDetailView = (TextView) findViewById(R.id.vr_hotel_detail);
		mHotelDetailView.setOnClickListener(this);
		mMoreVideoView = (TextView) findViewById(R.id.vr_more_video);
		mMoreVideoView.setOnClickListener(this);
		mBouttomHeaderLayout = (LinearLayout) findViewById(R.id.vr_buttom_header);
		mVideoPlayView = (VrVideoView) findViewById(R.id.video_view);
		// The widget's own buttons are hidden because this layout supplies the controls; VR mode
		// is entered through onVrClick instead.
		mVideoPlayView.setInfoButtonEnabled(false);
		mVideoPlayView.setFullscreenButtonEnabled(false);
		mVideoPlayView.setVrModeButtonEnabled(false);
		mMdPlayView = (ImageView) findViewById(R.id.iv_md_play);
		mMdPlayView.setOnClickListener(this);
		mProgressbar = (ProgressBar) findViewById(R.id.vr_progressbar);
		// This listener drives the seek bar, the times, the first play and the error tip.
		mVideoPlayView.setEventListener(new ActivityEventListener());
		loadVideoStatus = LOAD_VIDEO_STATUS_UNKNOWN;
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
		powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		// Keeps the screen on while the video plays; acquired in onResume and released in onPause.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,
				"wake_lock");
		// Stays registered until onDestroy.
		registerNetReceiver();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The flag is cleared before the request, so later focus changes do not send it again.
		if (hasFocus && needRequestVrInfos) {
			needRequestVrInfos = false;
			getHotelVrVedioInfo();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	private void handleIntent(Intent intent) {
		hotelId = intent.getStringExtra("hotelid");
		orderH5channel = intent.getStringExtra("orderH5channel");
		// Without a hotel id there is nothing to request, so the activity shows a short toast and
		// closes.
		if (TextUtils.isEmpty(hotelId)) {
			Toast.makeText(this, "酒店ID为空", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			needRequestVrInfos = true;
		}
	}

	private void getHotelVrVedioInfo() {
		HotelVrVideoRequest request = new HotelVrVideoRequest();
		request.HotelId = hotelId;
		// The body arrives as a string and is parsed in onTaskPost; network failures go to
		// onTaskError.
		requestHttp(request, VRApi.getHotelVrVedioInfo, StringResponse.class,
				true);
	}

	@Override
	public void onTaskPost(final ElongRequest request, IResponse t) {
		super.onTaskPost(request, t);
		try {
			// A null result or one with IsError set offers a reload, the hotel detail page or a
			// plain close. A parse exception is only logged and shows no tip.
			hotelVrVideoInfo = JSON.parseObject(t.toString(),
					HotelVrVideoInfo.class);
			if (hotelVrVideoInfo != null && !hotelVrVideoInfo.IsError) {
				handleVrVideo();
			} else {
				showPopTipWindow("当前网络环境不好，是否重新加载？", "重新加载",
						new OnClickListener() {
							@Override
							public void onClick(View view) {
								getHotelVrVedioInfo();
							}
						}, "酒店详情", new OnClickListener() {
							@Override
							public void onClick(View view) {
								gotoHotelDetailPage(hotelId);
							}
						}, new OnClickListener() {
							@Override
							public void onClick(View view) {

							}
						});

			}
		} catch (Exception e) {
			Log.e("hotel_vr", e.toString());
		}

	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError ex) {
		// Closes the progress dialog only if this request showed one. The tip's confirm and close
		// buttons both finish the activity.
		if (request.isShowDialog()) {
			dismissAllDialog();
		}
		showPopTipWindow("网络连接错误,请检查网络后重试！", "确定", new OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		}, "酒店详情", new OnClickListener() {
			@Override
			public void onClick(View view) {
				gotoHotelDetailPage(hotelId);
			}
		}, new OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void handleVrVideo() {
		// With a missing or empty list nothing loads and the "more videos" list is not built.
		if (hotelVrVideoInfo != null && hotelVrVideoInfo.VrList != null
				&& hotelVrVideoInfo.VrList.size() > 0) {
			// Fresh start: an entry with IsPrimarySpace 0 is played. If several match, each
			// loadVrByUrl cancels the task before it, so the last match is the one left loading
			// and current.
			if (TextUtils.isEmpty(lastPlayVideo)) {
				for (VrVideoInfo info : hotelVrVideoInfo.VrList) {
					if (info.IsPrimarySpace == 0) {
						mTitleView.setText(info.VedioName);
						loadVrByUrl(info.VedioMp4);
						currentPlayVideoInfo = info;
					}
				}
			} else {
				// After recreation the saved URL is matched, then the saved position and seek bar
				// values are applied; isPaused was restored by onRestoreInstanceState.
				for (VrVideoInfo info : hotelVrVideoInfo.VrList) {
					if (info.VedioMp4.equals(lastPlayVideo)) {
						mTitleView.setText(info.VedioName);
						loadVrByUrl(info.VedioMp4);
						mVideoPlayView.seekTo(progressTime);
						mSeekBar.setMax(duration);
						mSeekBar.setProgress((int) progressTime);
						if (isPaused) {
							mVideoPlayView.pauseVideo();
						}
						currentPlayVideoInfo = info;
					}
				}
			}
			// Rebuilds the "more videos" list without the video now current.
			freshShowVideoList();
		}
	}

	private void loadVrByUrl(String url) {
		fileUri = Uri.parse(url);
		videoOptions.inputFormat = VrVideoView.Options.FORMAT_DEFAULT;
		// Only one load runs at a time; an earlier task is cancelled with interruption allowed.
		if (null != backgroundVideoLoaderTask) {
			backgroundVideoLoaderTask.cancel(true);
		}
		backgroundVideoLoaderTask = new VideoLoaderTask();
		backgroundVideoLoaderTask.execute(Pair.create(fileUri, videoOptions));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.iv_vr_back) {
			MVTTools.recordClickEvent(MVT_PAGE_NAME, "back");
			finish();
		} else if (id == R.id.iv_bt_play) {
			// Play/pause clicks do nothing until a load has succeeded.
			if (loadVideoStatus == LOAD_VIDEO_STATUS_SUCCESS) {
				MVTTools.recordClickEvent(MVT_PAGE_NAME, "pause");
				togglePause();
			}
		} else if (id == R.id.vr_vrmode) {
			MVTTools.recordClickEvent(MVT_PAGE_NAME, "vrglass");
			onVrClick();
		} else if (id == R.id.vr_more_video) {
			if (hotelVrVideoInfo != null && hotelVrVideoInfo.VrList != null
					&& hotelVrVideoInfo.VrList.size() > 0) {
				// The pending hide is removed and the header shown so that it stays while the list
				// is open. Playback pauses with isPaused set directly, so a later togglePause
				// resumes it.
				mPlayControlHandler.removeMessages(TITLE_HIDE);
				showTitle();
				mVideoPlayView.pauseVideo();
				mBtPlayView.setImageResource(R.drawable.play);
				mMdPlayView.setVisibility(View.GONE);
				isPaused = true;
				showVideoList(this);
				MVTTools.recordClickEvent(MVT_PAGE_NAME, "morevideo");
			}
		} else if (id == R.id.vr_hotel_detail) {
			MVTTools.recordClickEvent(MVT_PAGE_NAME, "hoteldetail");
			gotoHotelDetailPage(hotelId);
		} else if (id == R.id.iv_md_play) {
			if (loadVideoStatus == LOAD_VIDEO_STATUS_SUCCESS) {
				MVTTools.recordClickEvent(MVT_PAGE_NAME, "pause");
				togglePause();
			}
		} else if (id == R.id.vr_tuoluoyi) {
			if (loadVideoStatus == LOAD_VIDEO_STATUS_SUCCESS) {
				MVTTools.recordClickEvent(MVT_PAGE_NAME, "gyroscope");
			}
		}

	}

	/**
	 * 跳转到酒店详情页
	 */

	public void gotoHotelDetailPage(String hotelId) {
		// The detail activity comes from another plugin package through Mantis; if that package is
		// not found, this returns and the player stays open.
		Intent intent = null;
		try {
			intent = Mantis.getPluginIntent(this, "com.velralio.android.hotel",
					"com.velralio.hotel.activity.HotelDetailsActivity");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		HotelInfoRequestParam refreshParams = new HotelInfoRequestParam();
		refreshParams.HotelId = hotelId;
		// The request parameter travels as a JSON string extra, and this activity finishes once
		// the detail page is launched.
		intent.putExtra("HotelInfoRequestParam",
				JSON.toJSONString(refreshParams));
		startActivity(intent);
		finish();
	}

	/**
	 * Pausing shows the middle play icon over the video; playing hides it again.
	 */
	private void togglePause() {
		if (isPaused) {
			mVideoPlayView.playVideo();
			mMdPlayView.setVisibility(View.GONE);
			mBtPlayView.setImageResource(R.drawable.pause);
		} else {
			mVideoPlayView.pauseVideo();
			mMdPlayView.setVisibility(View.VISIBLE);
			mBtPlayView.setImageResource(R.drawable.play);
		}
		// The flag flips after the widget call. TITLE_SHOW then re-arms the 6000 ms auto-hide.
		isPaused = !isPaused;
		updateStatusText();
		mPlayControlHandler.sendEmptyMessage(TITLE_SHOW);

	}

	private void updateStatusText() {
		String nowTime = dateFormat.format(new Date(mVideoPlayView
				.getCurrentPosition()));
		mStatusTextView.setText(nowTime);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Saves position and duration in ms, the pause flag and the current URL. lastPlayVideo is
		// first taken from the current video, so the saved URL is the one playing.
		savedInstanceState.putLong(STATE_PROGRESS_TIME,
				mVideoPlayView.getCurrentPosition());
		savedInstanceState.putLong(STATE_VIDEO_DURATION,
				mVideoPlayView.getDuration());
		savedInstanceState.putBoolean(STATE_IS_PAUSED, isPaused);
		if (currentPlayVideoInfo != null) {
			lastPlayVideo = currentPlayVideoInfo.VedioMp4;
		}
		savedInstanceState.putString(LAST_PLAY_VIDEO, lastPlayVideo);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		progressTime = savedInstanceState.getLong(STATE_PROGRESS_TIME);
		// Duration is narrowed to int because it serves as the seek bar max.
		duration = (int) savedInstanceState.getLong(STATE_VIDEO_DURATION);
		isPaused = savedInstanceState.getBoolean(STATE_IS_PAUSED);
		lastPlayVideo = savedInstanceState.getString(LAST_PLAY_VIDEO);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Stops playback and rendering and marks the video paused, so the togglePause in
			// onResume plays it again. Exceptions are swallowed, including the one from releasing
			// a wake lock that is not held.
			mVideoPlayView.pauseVideo();
			mVideoPlayView.pauseRendering();
			isPaused = true;
			wakeLock.release();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Landscape is forced again on every resume.
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			mVideoPlayView.resumeRendering();
			updateStatusText();
			// Playback resumes only once a video has loaded successfully. onPause left isPaused
			// true, so togglePause plays and shows the playing icons.
			if (loadVideoStatus == LOAD_VIDEO_STATUS_SUCCESS) {
				togglePause();
			}
			// Paired with the release in onPause.
			wakeLock.acquire();
			MVTTools.recordShowEvent(MVT_PAGE_NAME);
		} catch (Exception e) {
		}
	}

	private void registerNetReceiver() {
		try {
			// Listens for connectivity changes so it can warn when playback moves off Wi-Fi.
			mReceiver = new NetChangeReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			filter.setPriority(Integer.MAX_VALUE);
			registerReceiver(mReceiver, filter);
		} catch (Exception e) {
			Log.e("vr_play", e.getMessage());
		}
	}

	private void unRegisterNetReceiver() {
		try {
			if (mReceiver != null) {
				unregisterReceiver(mReceiver);
			}
		} catch (Exception e) {
			Log.e("vr_play", e.getMessage());
		}
	}

	@Override
	protected void onDestroy() {
		// The widget shuts down before the receiver is removed and the superclass is destroyed.
		mVideoPlayView.shutdown();
		unRegisterNetReceiver();
		super.onDestroy();
	}

	/**
	 * Listen to the important events from widget.
	 */
	private class ActivityEventListener extends VrVideoEventListener {
		@Override
		public void onLoadSuccess() {
			// The max is the duration in ms, so every seek bar progress value is a position in ms.
			mSeekBar.setMax((int) mVideoPlayView.getDuration());
			String time = dateFormat.format(new Date(mVideoPlayView
					.getDuration()));
			mStatusEndTimeView.setText(time);
			updateStatusText();
			// isPaused is forced true so the togglePause that follows starts play. On mobile data
			// the tip's continue or close button performs that toggle instead.
			isPaused = true;
			if (isNotWifiNet() && isNeedCheckNetType) {
				showNetTypeTip();
			} else {
				togglePause();
			}
			// This is set after togglePause. That is fine because the TITLE_SHOW it posts is
			// handled later on the main loop, when the status already reads SUCCESS.
			loadVideoStatus = LOAD_VIDEO_STATUS_SUCCESS;
			mProgressbar.setVisibility(View.GONE);
		}

		@Override
		public void onLoadError(String errorMessage) {
			// A widget load error marks the status as failed, hides the spinner and offers a
			// reload.
			loadVideoStatus = LOAD_VIDEO_STATUS_ERROR;
			mProgressbar.setVisibility(View.GONE);
			showLoadErrorTip();
		}

		@Override
		public void onClick() {
			// With the header visible, a tap on the video toggles play. Otherwise the tap reveals
			// the header and schedules its hide after 6000 ms.
			if (isShow) {
				if (loadVideoStatus == LOAD_VIDEO_STATUS_SUCCESS) {
					MVTTools.recordClickEvent(MVT_PAGE_NAME, "pause");
					togglePause();
				}
			} else {
				showTitle();
				mPlayControlHandler.sendEmptyMessageDelayed(TITLE_HIDE, 6000);
			}
		}

		@Override
		public void onNewFrame() {
			// Runs for each frame. setProgress from code reports fromUser false, so
			// SeekBarListener does not seek back.
			updateStatusText();
			mSeekBar.setProgress((int) mVideoPlayView.getCurrentPosition());
		}

		@Override
		public void onCompletion() {
			// At the end the video returns to its start; the play state and icons are left
			// unchanged.
			mVideoPlayView.seekTo(0);
		}
	}

	/**
	 * Seeks the video when the user drags the seek bar.
	 */
	private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Only drags seek; progress is already a position in ms because the max is the
			// duration.
			if (fromUser) {
				mVideoPlayView.seekTo(progress);
				updateStatusText();
			}
		}
	}

	/**
	 * Async loader task to load a file in the background.
	 */
	class VideoLoaderTask extends
			AsyncTask<Pair<Uri, VrVideoView.Options>, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Before each load the middle play icon is hidden, the spinner shown and both times
			// reset.
			mMdPlayView.setVisibility(View.GONE);
			mProgressbar.setVisibility(View.VISIBLE);
			mStatusEndTimeView.setText("00:00");
			mStatusTextView.setText("00:00");
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// A cancel from loadVrByUrl marks the load as failed and hides the spinner.
			loadVideoStatus = LOAD_VIDEO_STATUS_ERROR;
			mProgressbar.setVisibility(View.GONE);
		}

		/**
		 * Runs off the UI thread. Missing arguments load nothing. A load exception sets the error
		 * status and returns false, so onPostExecute offers a reload.
		 */
		@Override
		protected Boolean doInBackground(
				Pair<Uri, VrVideoView.Options>... fileInformation) {
			try {
				if (fileInformation == null || fileInformation.length < 1
						|| fileInformation[0] == null
						|| fileInformation[0].first == null) {
				} else {
					// loadVideo is called on the background thread; success is reported later
					// through onLoadSuccess.
					mVideoPlayView.loadVideo(fileInformation[0].first,
							fileInformation[0].second);
				}
			} catch (Exception e) {
				loadVideoStatus = LOAD_VIDEO_STATUS_ERROR;
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean loaded) {
			// A true result does nothing here; the widget's listener reports success and its own
			// load errors.
			if (!loaded) {
				mProgressbar.setVisibility(View.GONE);
				showLoadErrorTip();
			}
		}
	}

	private void showLoadErrorTip() {
		// The reload button reloads the current video; the close button only dismisses the tip.
		showPopTipWindow("当前网络环境不好，是否重新加载？", "重新加载", new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (currentPlayVideoInfo != null) {
					loadVrByUrl(currentPlayVideoInfo.VedioMp4);
				}
			}
		}, "酒店详情", new OnClickListener() {
			@Override
			public void onClick(View view) {
				gotoHotelDetailPage(hotelId);
			}
		}, new OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});

	}

	private void showNetTypeTip() {
		// Continue and close both switch off further network checks and toggle play. Because
		// isPaused is true at this point, the toggle starts playback. The hotel detail button
		// leaves the player.
		showPopTipWindow("当前网络环境为移动数据，是否继续观看？", "继续播放", new OnClickListener() {
			@Override
			public void onClick(View view) {
				isNeedCheckNetType = false;
				togglePause();
			}
		}, "酒店详情", new OnClickListener() {
			@Override
			public void onClick(View view) {
				gotoHotelDetailPage(hotelId);
			}
		}, new OnClickListener() {
			@Override
			public void onClick(View view) {
				isNeedCheckNetType = false;
				togglePause();
			}
		});
	}

	@Override
	public void onContextMenuClosed(Menu menu) {
		super.onContextMenuClosed(menu);
	}

	public void onVrClick() {
		try {
			final ImageView imageView = new ImageView(this);
			imageView.performClick();
			// Clicks the widget's hidden VR-mode button by reflection. It reads the private
			// enterVrModeButton field declared on the video view's superclass, looks up
			// performClick on the button class two levels up, and invokes it. If a field or method
			// is not found, the exception is ignored and nothing happens.
			Field enterVrModeButtonField = mVideoPlayView.getClass()
					.getSuperclass().getDeclaredField("enterVrModeButton");
			enterVrModeButtonField.setAccessible(true);
			Object enterVrModeButton = enterVrModeButtonField
					.get(mVideoPlayView);
			Class<?> enterVrModeButtonClass = Class
					.forName(enterVrModeButton
							.getClass()
							.getSuperclass()
							.getSuperclass()
							.getName());
			Method performClick = enterVrModeButtonClass
					.getDeclaredMethod("performClick");
			performClick.setAccessible(true);
			performClick.invoke(enterVrModeButton);
		} catch (Exception e) {
		}
	}

	public Handler mPlayControlHandler = new Handler() {
		public void handleMessage(Message msg) {
			// TITLE_SHOW acts only after a successful load. It shows the header if hidden and
			// restarts the 6000 ms hide timer.
			if (msg.what == TITLE_SHOW) {
				if (loadVideoStatus == LOAD_VIDEO_STATUS_SUCCESS) {
					if (!mHeaderIsShow) {
						showTitle();
						mHeaderIsShow = true;
					}
					removeMessages(TITLE_HIDE);
					sendEmptyMessageDelayed(TITLE_HIDE, 6000);
				}
			} else if (msg.what == TITLE_HIDE) {
				// The hide message always slides the header out and records it as hidden.
				hideTitle();
				mHeaderIsShow = false;
			}
		}
	};

	/**
	 * Header state for the slide animations: true after showTitle, false after hideTitle, so a
	 * repeated call does not animate twice.
	 */
	public boolean isShow = true;

	// 显示标题
	public void showTitle() {
		if (!isShow) {
			// The top bar slides down from its own height above and the bottom bar up from below,
			// each over 400 ms.
			ObjectAnimator.ofFloat(mTopHeaderLayout, "translationY",
					-mTopHeaderLayout.getHeight(), 0).setDuration(400).start();
			ObjectAnimator.ofFloat(mBouttomHeaderLayout, "translationY",
					mBouttomHeaderLayout.getHeight(), 0).setDuration(400)
					.start();
			isShow = true;
		}
	}

	// 隐藏标题
	public void hideTitle() {
		if (isShow) {
			// The flag changes before the animations start.
			isShow = false;
			ObjectAnimator.ofFloat(mTopHeaderLayout, "translationY", 0,
					-mTopHeaderLayout.getHeight()).setDuration(400).start();
			ObjectAnimator.ofFloat(mBouttomHeaderLayout, "translationY", 0,
					mBouttomHeaderLayout.getHeight()).setDuration(400).start();
		}
	}

	private void showPopTipWindow(String titlename, String leftName,
			final View.OnClickListener leftListener, String rightName,
			final OnClickListener rightListener, final OnClickListener closeListener) {
		// Only one tip is shown at a time; a showing one is replaced.
		if (window != null && window.isShowing()) {
			window.dismiss();
		}
		View view = LayoutInflater.from(this).inflate(R.layout.vr_tip_layout,
				null);
		// The popup fills the screen and covers the player controls beneath it.
		window = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		TextView titleView = (TextView) view.findViewById(R.id.pop_title);
		titleView.setText(titlename);
		TextView leftView = (TextView) view.findViewById(R.id.pop_left_tv);
		leftView.setText(leftName);
		// Each button first dismisses the popup and then runs its listener; a null listener only
		// dismisses.
		leftView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (window != null && window.isShowing()) {
					window.dismiss();
				}
				if (leftListener != null) {
					leftListener.onClick(view);
				}

			}
		});
		TextView rightView = (TextView) view.findViewById(R.id.pop_right_tv);
		rightView.setText(rightName);
		rightView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (window != null && window.isShowing()) {
					window.dismiss();
				}
				if (rightListener != null) {
					rightListener.onClick(view);
				}

			}
		});
		view.findViewById(R.id.pop_close).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						if (window != null && window.isShowing()) {
							window.dismiss();
						}
						if (closeListener != null) {
							closeListener.onClick(view);
						}
					}
				});
		window.setTouchable(true);
		// Centred over the activity's root view.
		window.showAtLocation((View) findViewById(R.id.activity_vr), Gravity.CENTER,
				0, 0);
	}

	public boolean isNotWifiNet() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only for a connected active network whose type name is not WIFI. With no network it
		// returns false, so no mobile-data tip appears while offline.
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.isConnected() && !networkInfo
				.getTypeName().equalsIgnoreCase("WIFI"));
	}

	private void freshShowVideoList() {
		// A new list is built on every call; the first call creates the adapter and later ones
		// swap its data. Entries are compared by VedioMp4 URL, so any entry sharing the current
		// URL is left out as well.
		needShowVrList = new ArrayList<VrVideoInfo>();
		for (VrVideoInfo info : hotelVrVideoInfo.VrList) {
			if (!currentPlayVideoInfo.VedioMp4.equals(info.VedioMp4)) {
				needShowVrList.add(info);
			}
		}
		if (adapter == null) {
			adapter = new VideoListAdapter(this, needShowVrList);
		} else {
			adapter.setData(needShowVrList);
		}
	}

	public void showVideoList(final AdapterView.OnItemClickListener itemClickListener) {
		// An empty list shows a toast instead of the popup.
		if (needShowVrList.isEmpty()) {
			Toast.makeText(this, "没有更多视频", Toast.LENGTH_SHORT).show();
		} else {
			// The list view is inflated once and reused by each new popup.
			if (videoPopList == null) {
				videoPopList = LayoutInflater.from(this).inflate(
						R.layout.vr_hotel_video_list, null);
			}
			HorizontalListView videoListView = (HorizontalListView) videoPopList
					.findViewById(R.id.vr_video_list);
			videoListView.setAdapter(adapter);
			final PopupWindow window = new PopupWindow(videoPopList,
					LayoutParams.MATCH_PARENT, dip2px(90f), true);
			videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The caller's listener, here the activity, runs first; the dismiss that
					// follows triggers the dismiss listener.
					if (itemClickListener != null) {
						itemClickListener.onItemClick(parent, view, position, id);
					}
					if (window != null && window.isShowing()) {
						window.dismiss();
					}
				}
			});

			window.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					mMoreVideoView.setTextColor(Color.WHITE);
					// Only after a successful load; a freshly picked video has UNKNOWN status, so
					// it gets no icon and no hide timer.
					if (loadVideoStatus == LOAD_VIDEO_STATUS_SUCCESS) {
						mMdPlayView.setVisibility(View.VISIBLE);
						mPlayControlHandler.sendEmptyMessageDelayed(
								TITLE_HIDE, 6000);
					}
				}
			});

			window.setOutsideTouchable(true);
			window.setAnimationStyle(R.style.popwindow_anim_style);
			window.setBackgroundDrawable(new BitmapDrawable());
			// Opens beneath the bottom bar, and the "more" label is tinted while it is open.
			window.showAsDropDown(mBouttomHeaderLayout, 0, 0);
			mMoreVideoView.setTextColor(0xFFF9CC8D);
		}
	}

	private int dip2px(float dpValue) {
		float scale = getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 90 dp at density 2.0 gives 180.5, which becomes 180; at
		// density 1.5 it gives 135.5, which becomes 135.
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// UNKNOWN blocks play/pause until the new video's onLoadSuccess.
		loadVideoStatus = LOAD_VIDEO_STATUS_UNKNOWN;
		mVideoPlayView.seekTo(0);
		// The position indexes needShowVrList, the list the adapter showed; freshShowVideoList
		// then rebuilds it without the new current video.
		currentPlayVideoInfo = needShowVrList.get(position);
		if (currentPlayVideoInfo != null) {
			mTitleView.setText(currentPlayVideoInfo.VedioName);
			mSeekBar.setProgress(0);
			loadVrByUrl(currentPlayVideoInfo.VedioMp4);
			freshShowVideoList();
			InfoEvent infoEvent = new InfoEvent();
			infoEvent.put("vrname", currentPlayVideoInfo.VedioName);
			infoEvent.put("hid", currentPlayVideoInfo.HotelId);
			// Records the picked video's name and hotel id.
			MVTTools.recordInfoEvent(MVT_PAGE_NAME, "morevideo", infoEvent);
		}
	}

	public class NetChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent
					.getAction())) {
				// Off Wi-Fi, with the check still on, playback pauses and the mobile-data tip is
				// shown.
				if (isNotWifiNet() && isNeedCheckNetType) {
					// Playback is paused first so the tip's toggle resumes it. Once the tip is
					// answered, the check is off and later broadcasts show no tip.
					if (!isPaused) {
						togglePause();
					}
					showNetTypeTip();
				}
			}
		}
	}
}
