/*
 * Shows one news item fetched by id through JLNewsPresenter, which calls back setDetail or
 * setError. It lays the screen out by news type: an article whose HTML is rewritten with Jsoup and
 * shown in the bound web view, a video item with the player above the same article view, or an
 * outside link loaded into an AgentWeb view created inside webLayout. The saved "fontSize" level
 * (0 to 4, default 2) is mapped to a WebView text zoom and can be changed from the share board.
 * The toolbar home button and the back key step back through the player's full screen, then the
 * article view's history, then the outside view's history, and only then close the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.news.jlnews;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.just.library.WebDefaultSettingsManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.JLNewDetailBean;
import com.elledor.webtv.commonlib.utils.MJavascriptInterface;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.MPermissionUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.MyWebView;
import com.elledor.webtv.commonlib.utils.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Routed as "jl_news"; the caller passes the news id as the string extra "id". As the view for
 * JLNewsPresenter, it receives one detail bean per request and keeps it as the source for sharing
 * and the header fields.
 */
@Route("jl_news")
public class JLNewsDetailActivity extends BaseActivity implements JLNewsContract.JLNewsView {
	@BindView(R.id.toolbar_layout)
	Toolbar toolbarLayout;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.summary)
	TextView summary;
	@BindView(R.id.origin_writer)
	TextView originWriter;
	@BindView(R.id.publish_date)
	TextView publishDate;
	@BindView(R.id.share_circle)
	TextView shareCircle;
	@BindView(R.id.share_wechat)
	TextView shareWechat;
	@BindView(R.id.share_qq)
	TextView shareQq;
    @BindView(R.id.scan)
    TextView scan;
	@BindView(R.id.webview)
	MyWebView webview;
	@BindView(R.id.title_news)
	TextView mTitle;
	@BindView(R.id.video_player)
	QYVideoPlayer videoPlayer;
	@BindView(R.id.load_mask)
	LoadingLayout loadMask;
	@BindView(R.id.web_layout)
	LinearLayout webLayout;

	/**
	 * Read once in onCreate and reused for every reload and share; it is null when the intent has
	 * no "id" extra.
	 */
	private String newsId;
	private JLNewsPresenter mPresenter;
	/**
	 * Null until setDetail runs, so the "more" menu does nothing before the first successful load.
	 */
	private JLNewDetailBean mBean;
	/**
	 * 外连标记
	 */
	private WebView mWebView;
	/**
	 * Counts finished page loads of the outside-link view, so that view reloads only after its
	 * first finished load.
	 */
	private int index = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jl_news);
		// Binding must follow setContentView, because the bound views are looked up in that
		// layout; all the steps below depend on those fields.
		ButterKnife.bind(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			//设置状态栏颜色
			window.setStatusBarColor(Color.WHITE);
			// Dark status bar icons on the white background
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		setSupportActionBar(toolbarLayout);
		mPresenter = new JLNewsPresenter(this);
		newsId = getIntent().getStringExtra("id");
		initView();
		setListener();
	}

	/**
	 * The mask stays in the loading state until the presenter answers with setDetail or setError.
	 */
	private void initView() {
		loadMask.setStatus(LoadingLayout.Loading);
		mPresenter.getDetail(newsId);
	}

	/**
	 * The reload button asks for the same id again. Each of the three share buttons asks for the
	 * storage permission first and shares the loaded bean only once it is granted; the three
	 * differ only in the first argument of goSingleShare.
	 */
	private void setListener() {
		loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				loadMask.setReloadButtonText("加载中...");
				mPresenter.getDetail(newsId);
			}
		});
		shareCircle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MPermissionUtils.requestPermissions(JLNewsDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						new MPermissionUtils.OnPermissionListener() {
							@Override
							public void onPermissionGranted() {
								ShareUtils.getInstance().goSingleShare("Circle", newsId, 23, mBean.getBrief(), mBean.getTitle(), mBean.getIndex_pic(), JLNewsDetailActivity.this);
							}

							@Override
							public void onPermissionDenied() {
								MPermissionUtils.showTipsDialog(JLNewsDetailActivity.this);
							}
						});
			}
		});
		shareQq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MPermissionUtils.requestPermissions(JLNewsDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						new MPermissionUtils.OnPermissionListener() {
							@Override
							public void onPermissionGranted() {
								ShareUtils.getInstance().goSingleShare("QQ", newsId, 23, mBean.getBrief(), mBean.getTitle(), mBean.getIndex_pic(), JLNewsDetailActivity.this);
							}

							@Override
							public void onPermissionDenied() {
								MPermissionUtils.showTipsDialog(JLNewsDetailActivity.this);
							}
						});
			}
		});
		shareWechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MPermissionUtils.requestPermissions(JLNewsDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						new MPermissionUtils.OnPermissionListener() {
							@Override
							public void onPermissionGranted() {
								ShareUtils.getInstance().goSingleShare("WeiXin", newsId, 23, mBean.getBrief(), mBean.getTitle(), mBean.getIndex_pic(), JLNewsDetailActivity.this);
							}

							@Override
							public void onPermissionDenied() {
								MPermissionUtils.showTipsDialog(JLNewsDetailActivity.this);
							}
						});
			}
		});
	}

	/**
	 * Handles the toolbar home button in the same order as the back key, and consumes it in every
	 * case.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
				return true;
			}
			if (webview != null && webview.canGoBack()) {
				webview.goBack();
			} else if (mWebView != null && mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				finish();
			}
			return true;
		}
		// The share board is built fresh on each tap from the loaded bean; its text size entry
		// opens a dialog whose radio choice is saved and applied at once.
		if (item.getItemId() == R.id.more) {
			if (mBean != null) {
				MShareBoard shareBoard = new MShareBoard(JLNewsDetailActivity.this, newsId, mBean.getTitle(), mBean.getIndex_pic(),
						mBean.getBrief(), "1897603", 23, false, false);
				shareBoard.setShareToolListener(new MShareBoard.ShareToolListener() {
					@Override
					public void onTextSizeClick() {
						// Maps the saved level to its radio button; level 2, and any value outside
						// 0 to 4, selects the third button.
						int checkId = R.id.textsize_lv3;
						int fontSize = SpfManager.getInstance(JLNewsDetailActivity.this).getInt("fontSize", 2);
						switch (fontSize) {
							case 0:
								checkId = R.id.textsize_lv1;
								break;
							case 1:
								checkId = R.id.textsize_lv2;
								break;
							case 3:
								checkId = R.id.textsize_lv4;
								break;
							case 4:
								checkId = R.id.textsize_lv5;
								break;
						}
						new OtherDialog.Builder(JLNewsDetailActivity.this)
								.setView(R.layout.dialog_textsize_choice)
								.setWidth(0.8f)
								.setCancelable(true)
								.setRadioGroup(R.id.dialog_radioGroup, checkId, new OtherDialog.OnCheckedListener() {
									@Override
									public void onChecked(int which) {
										// The chosen index is saved before it is applied, so later
										// pages and settings read the same level through
										// setFontSize.
										SpfManager.getInstance(JLNewsDetailActivity.this).putInt("fontSize", which);
										setFontSize(which);
									}
								})
								.setCancelButton(R.id.dialog_cancel)
								.show();
					}

					@Override
					public void onCollectClick(boolean collect) {

					}
				});
				shareBoard.show();
			}
		}
		// The "more" item also falls through to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.news_detail_mores, menu);
		return true;
	}

	/**
	 * Levels map to text zoom percents 0→50, 1→75, 2→100, 3→150, 4→200; any other value leaves the
	 * current zoom unchanged.
	 */
	private void setFontSize(int fontLevel) {
		switch (fontLevel) {
			case 0:
				webview.getSettings().setTextZoom(50);
				break;
			case 1:
				webview.getSettings().setTextZoom(75);
				break;
			case 2:
				webview.getSettings().setTextZoom(100);
				break;
			case 3:
				webview.getSettings().setTextZoom(150);
				break;
			case 4:
				webview.getSettings().setTextZoom(200);
				break;
		}
	}

	/**
	 * Configures the article view, then loads the rewritten HTML with a null base URL, so relative
	 * links in it have no base to resolve against.
	 */
	private void showContent(String content) {
		initWebView();
		if (StringUtils.isNotEmpty(content)) {
			String newContent = getNewContent(content);
			Log.i("@@@", newContent);
			webview.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);
			// Registers the image bridge as "imagelistener" with every image URL found in the
			// rewritten HTML; the script injected by MyWebViewClient calls
			// window.imagelistener.openImage with the tapped image's source.
			webview.addJavascriptInterface(new MJavascriptInterface(this, com.elledor.webtv.basiclib.utils.StringUtils.getImageUrls(newContent)), "imagelistener");
			webview.setWebViewClient(new MyWebViewClient());
		} else {
			//错误页面
			setError();
		}
	}

	/**
	 * Images from the network start out blocked here; MyWebViewClient unblocks them when a page
	 * finishes, depending on the network and the saved "noPicture" setting.
	 */
	private void initWebView() {
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setDefaultTextEncodingName("utf-8");
		webview.getSettings().setUseWideViewPort(false);
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		setFontSize(SpfManager.getInstance(this).getInt("fontSize", 2));
		webview.getSettings().setBlockNetworkImage(true);
	}

	/**
	 * Every img gets an inline style capping its width at the view width with proportional height,
	 * overwriting any style it already had. Every div with class titleDivs is removed. The
	 * returned string is the whole parsed document, so a bare fragment comes back wrapped in html,
	 * head and body tags.
	 */
	private String getNewContent(String htmltext) {
		Document doc = Jsoup.parse(htmltext);
		Elements elements = doc.getElementsByTag("img");
		for (Element element : elements) {
			element.attr("style", "max-width:100%;height:auto;");
		}
		Elements select = doc.select("div.titleDivs");
		select.remove();
		Log.i("VACK", doc.toString());
		return doc.toString();
	}

	/**
	 * Runs once per successful request. The mask is set to success before any content loads, and
	 * the bean is stored first because the share actions and the header fields below read it.
	 */
	@Override
	public void setDetail(JLNewDetailBean detailBean) {
		loadMask.setStatus(LoadingLayout.Success);
		loadMask.setReloadButtonText("点击重试~");
		mBean = detailBean;
		// A type that matches none of the three cases changes none of the body views; only the
		// summary, column name, date and view count below are filled in.
		switch (detailBean.getNewsType()) {
			case "JLCommonNews":
				videoPlayer.setVisibility(View.GONE);
				mTitle.setVisibility(View.VISIBLE);
				mTitle.setText(detailBean.getTitle());
				webview.setVisibility(View.VISIBLE);
				// Empty content skips showContent, so the web view stays visible but blank and the
				// error state is not set.
				if (StringUtils.isNotEmpty(detailBean.getContent())) {
					showContent(detailBean.getContent());
				}
				break;
			case "JLVideoNews":
				videoPlayer.setVisibility(View.VISIBLE);
				webview.setVisibility(View.VISIBLE);
				ImageView imageView = new ImageView(this);
				// The cover is loaded into a new ImageView that becomes the player's thumbnail;
				// the default video cover is used if loading fails.
				Glide.with(this).load(mBean.getIndex_pic()).apply(new RequestOptions().error(R.drawable.cover_video_default)).into(imageView);
				videoPlayer.setThumbImageView(imageView);
				videoPlayer.setRotateViewAuto(false);
				videoPlayer.setLockLand(true);
				// A missing URL is passed as an empty string instead of null.
				videoPlayer.setUp((mBean.getUrl() == null) ? "" : mBean.getUrl(), true, "");
				// 设置全屏按键功能
				videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						videoPlayer.startWindowFullscreen(JLNewsDetailActivity.this, true, true);
					}
				});
				// 设置返回按键功能
				videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// backFromWindowFull returns true when it leaves full screen; otherwise
						// the player's back button closes the screen.
						if (!GSYVideoPlayer.backFromWindowFull(JLNewsDetailActivity.this)) {
							finish();
						}
					}
				});
				mTitle.setVisibility(View.VISIBLE);
				mTitle.setText(detailBean.getTitle());
				if (StringUtils.isNotEmpty(detailBean.getContent())) {
					showContent(detailBean.getContent());
				}
				break;
			// The outside link hides the title, the player and the article view, and shows its
			// title in the toolbar.
			case "JLOutNews":
				mTitle.setVisibility(View.GONE);
				videoPlayer.setVisibility(View.GONE);
				toolbarTitle.setText(detailBean.getTitle());
				webview.setVisibility(View.GONE);
				WebViewClient client = new WebViewClient() {
					@Override
					public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
						// A page with an SSL error is cancelled and not shown.
						handler.cancel();
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Web links return false, so they load inside this view. Any other scheme
						// is handed to the system as ACTION_VIEW, and a failure such as no
						// matching app is ignored; true stops the view from loading that URL
						// itself.
						if (url.startsWith("http:") || url.startsWith("https:")) {
							return false;
						}
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(intent);
						} catch (Exception e) {
						}
						return true;
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
						loadMask.setStatus(LoadingLayout.Success);
						// The first finish moves index from 0 to 1 and reloads; the finish of that
						// reload, and of any later page, finds index 1 and does not reload again.
						if (index == 0) {
							index++;
							mWebView.reload();
						}
					}

				};
				// The outside-link page is hosted in webLayout by AgentWeb, with match-parent size,
				// while the article WebView is hidden.
				mWebView = AgentWeb.with(this)
						.setAgentWebParent(webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
						.useDefaultIndicator()
						.defaultProgressBarColor()
						.setWebSettings(new CustomSettings())
						.setWebViewClient(client)
						.setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
							@Override
							public void onReceivedTitle(WebView view, String title) {
							}
						}).createAgentWeb()
						.ready()
						.go(detailBean.getOutlink())
						.getWebCreator()
						.get();
				break;
		}
		// Shared by all news types; an empty brief hides the summary line.
		if (StringUtils.isNotEmpty(mBean.getBrief())) {
			summary.setVisibility(View.VISIBLE);
			summary.setText(mBean.getBrief());
		} else {
			summary.setVisibility(View.GONE);
		}
		originWriter.setText(mBean.getColumn_name());

		publishDate.setText(DateUtils.formatDate(mBean.getCreated_at()));

        // Shows the click count only when the configured "minPlay" threshold is not 0 and the
        // count has reached it. With minPlay 100, 250 clicks are shown in formatted form and 50
        // are hidden. A missing or non-Integer value throws and also hides the count.
        try {
            int minPlay = (Integer) AppContext.getApp().getConValue("minPlay");
            if (minPlay == 0) {
                scan.setVisibility(View.GONE);
            } else if (mBean.getClicks() >= minPlay) {
                scan.setText(com.elledor.webtv.basiclib.utils.StringUtils.formatCount(mBean.getClicks() + ""));
                scan.setVisibility(View.VISIBLE);
            } else {
                scan.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            scan.setVisibility(View.GONE);
        }
	}

	/**
	 * The mask's reload button sends the request again through the listener set in setListener.
	 */
	@Override
	public void setError() {
		loadMask.setStatus(LoadingLayout.Error);
		loadMask.setReloadButtonText("点击重试~");
		loadMask.setErrorText("获取详情失败！");
	}

	/**
	 * Forwards the screen's resume and pause to the player; the null checks also cover items
	 * without video, whose player is only hidden.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (videoPlayer != null) {
			videoPlayer.onVideoResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoPlayer != null) {
			videoPlayer.onVideoPause();
		}
	}

	/**
	 * Releases the player and destroys both web views; mWebView is null unless an outside link was
	 * opened.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (videoPlayer != null) {
			videoPlayer.release();
		}
		if (webview != null) {
			webview.destroy();
		}
		if (mWebView != null) {
			mWebView.destroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same back order as the toolbar home button. The back event is consumed here and
		// not passed to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
				return true;
			}
			if (webview != null && webview.canGoBack()) {
				webview.goBack();
			} else if (mWebView != null && mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Drives the article view: it blocks network images while a page loads and unblocks them at
	 * the end, routes taps on links, and makes images tappable through the "imagelistener" bridge.
	 */
	class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The block is set again at each page start, because onPageFinished may have lifted it
			// for an earlier page.
			webview.getSettings().setBlockNetworkImage(true);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Non-web schemes are swallowed here and never reach the WebView. Web links are
			// opened through an outside ACTION_VIEW intent only, and true keeps the article in
			// the WebView.
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				return true;
			}

			try {
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// On Wi-Fi images always load. Otherwise they stay blocked only when "noPicture" is
			// true; with it false or unset they load.
			if (NetUtil.isWifiConnected(JLNewsDetailActivity.this)) {
				webview.getSettings().setBlockNetworkImage(false);
			} else {
				boolean noPicture = SpfManager.getInstance(JLNewsDetailActivity.this).getBoolean("noPicture", false);
				if (noPicture) {
					webview.getSettings().setBlockNetworkImage(true);
				} else {
					webview.getSettings().setBlockNetworkImage(false);
				}
			}
			// Both measure specs are UNSPECIFIED with size 0, so the view measures to its own
			// content size.
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			webview.measure(w, h);
			addImageClickListener(view);
		}

		@JavascriptInterface
		private void addImageClickListener(WebView view) {
			// The script runs on the page just finished and sets an onclick on each img present at
			// that moment; images added later get no handler.
			view.loadUrl("javascript:(function(){  " +
					"var objs = document.getElementsByTagName(\"img\");   " +
					"for(var i=0;i<objs.length;i++)" +
					"{     objs[i].onclick=function()" +
					"{          " +
					"window.imagelistener.openImage(this.src);  " +
					"     }  }" +
					"})()");
		}
	}

	/**
	 * Settings for the outside-link AgentWeb view: DOM storage and zoom on, wide viewport on,
	 * network images allowed, file access off.
	 */
	class CustomSettings extends WebDefaultSettingsManager {

		/**
		 * Only this activity creates it, inside setDetail for outside links.
		 */
		private CustomSettings() {
		}

		@Override
		public com.just.library.WebSettings toSetting(WebView webView) {
			super.toSetting(webView);
			// The geolocation database folder is created under external storage if missing; mkdirs
			// failing is not checked.
			String dir = Environment.getExternalStorageDirectory().getPath() + "/baidudata";
			File file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();
			}
			getWebSettings().setGeolocationDatabasePath(dir);
			getWebSettings().setDomStorageEnabled(true);

			getWebSettings().setBlockNetworkImage(false);
			getWebSettings().setAllowFileAccess(false);
			getWebSettings().setAllowFileAccessFromFileURLs(false);
			getWebSettings().setAllowUniversalAccessFromFileURLs(false);
			getWebSettings().setUseWideViewPort(true);
			getWebSettings().setSupportZoom(true);
			getWebSettings().setBuiltInZoomControls(true);
			// Applies the saved text size level from the same preference that the article view
			// uses.
			setFontSize(SpfManager.getInstance(JLNewsDetailActivity.this).getInt("fontSize", 2));
			return this;
		}
	}
}
