/*
 * Collects an application: a required description, one to nine images, and an activity, which the
 * user picks from a loaded list when no actId extra is given. The presenter loads the list,
 * fetches the upload token and submits, answering through the ApplyView callbacks. Submitting runs
 * confirm dialog, submit, an optional token round trip, upload of selectedMedia to Qiniu, then
 * submitApply with the comma-joined URLs. selectedMedia is kept in step with the photo grid by the
 * picker result and delete callbacks, and upTokenBean is cached once received.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.elledor.webtv.basiclib.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.AppEventBus;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event.PracticeRefreshEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.QiniuUploader;
import com.ixnevex.cloud.webtv.yunshang.utils.qiniu.UploadCallback;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

@Route("practice_apply")
public class PracticeActApplyActivity extends BaseActivity
    implements PracticeActApplyContract.ApplyView, BGASortableNinePhotoLayout.Delegate {

  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.recycle_view)
  RecyclerView recycleView;
  @BindView(R.id.summary)
  EditText summary;
  @BindView(R.id.NinePhotoLayout)
  BGASortableNinePhotoLayout NinePhotoLayout;
  @BindView(R.id.upload_btn)
  TextView uploadBtn;
  @BindView(R.id.load_mask)
  LoadingLayout loadMask;

  /**
   * Request code for the image picker; onActivityResult handles only results carrying it.
   */
  public static final int REQUEST_PICK_IMAGE = 200;

  private ApplyPresenter presenter;
  private UpTokenBean upTokenBean;
  private LoadingDialog.Builder loadingDialog;
  /**
   * Images the user picked; the upload uses their paths and the grid is rebuilt from them.
   */
  private List<LocalMedia> selectedMedia = new ArrayList<>();
  private String volunteerId, activityId, userName, titleText;
  private String description;
  private CommonAdapter adapter;
  /**
   * True when the screen was opened without an activity id; submit then takes the id from the
   * selected row of activityList.
   */
  private boolean useActivityList = false;
  private List<PracticeAcitivityBean> activityList = new ArrayList<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_practice_act_apply);

    ButterKnife.bind(this);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.WHITE);
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    presenter = new ApplyPresenter(this);

    activityId = getIntent().getStringExtra("actId");
    userName = getIntent().getStringExtra("userName");
    volunteerId = getIntent().getStringExtra("volId");
    titleText = getIntent().getStringExtra("title");

    initViews();
    initListeners();
  }

  private void initViews() {
    title.setText(titleText);

    // Without an activity id the user has to pick one from the loaded list
    if (StringUtils.isEmpty(activityId)) {
      loadMask.setVisibility(View.VISIBLE);
      loadMask.setStatus(LoadingLayout.Loading);
      presenter.loadActivityList(volunteerId);
      useActivityList = true;
      recycleView.setLayoutManager(new LinearLayoutManager(this));
      // The adapter wraps activityList itself, so onActivityListLoaded refills that same list and
      // notifies rather than replacing it.
      recycleView.setAdapter(adapter = new CommonAdapter<PracticeAcitivityBean>(this, R.layout.item_practice_act_apply, activityList) {
        @Override
        protected void convert(ViewHolder holder, PracticeAcitivityBean o, int position) {
          holder.setText(R.id.title, o.getName());
          if (o.isSelected()) {
            holder.setImageResource(R.id.select, R.drawable.practice_search_org_on);
          } else {
            holder.setImageResource(R.id.select, R.drawable.practice_search_org_off);
          }
        }
      });
      adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
          // Single selection: the tapped row is set and every other row cleared, e.g. tapping
          // position 2 of 4 leaves only index 2 selected.
          for (int i = 0; i < activityList.size(); i++) {
            if (i == position) {
              activityList.get(i).setSelected(true);
            } else {
              activityList.get(i).setSelected(false);
            }
          }
          adapter.notifyDataSetChanged();
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
          return false;
        }
      });
    } else {
      // With an id supplied the list is never loaded and its loading mask stays hidden.
      loadMask.setVisibility(View.GONE);
      loadMask.setStatus(LoadingLayout.Success);
      useActivityList = false;
    }

    loadingDialog = new LoadingDialog.Builder(this);
    loadingDialog.setMessage("提交中...");
    loadingDialog.setCancelable(false);
    loadingDialog.setCancelOutside(true);
    NinePhotoLayout.setDelegate(this);
  }

  private void initListeners() {
    loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override
      public void onReload(View v) {
        // The button shows a loading label during a retry; both load callbacks later reset it to
        // the retry label.
        loadMask.setReloadButtonText("加载中...");
        presenter.loadActivityList(volunteerId);
      }
    });

    summary.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The upload button is enabled only while the description is non-empty.
        if (StringUtils.isNotEmpty(s.toString())) {
          uploadBtn.setEnabled(true);
        } else {
          uploadBtn.setEnabled(false);
        }
      }
    });
  }

  @OnClick({R.id.back_btn, R.id.upload_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_btn:
        finish();
        break;
      case R.id.upload_btn:
        // Nothing is submitted until the user confirms in this dialog; cancel just closes it.
        new CommonDialog.Builder(this)
            .setLayout(R.layout.practice_apply_dialog)
            .setCancelId(R.id.cancel_btn)
            .setConfirmListener(R.id.commit_btn, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                submit();
              }
            })
            .show();
        break;
    }
  }

  /**
   * The loading dialog is shown first, so each early exit below dismisses it. When images exist
   * but no token is cached, it stays open while the token is fetched, and onTokenReceived calls
   * submit again to resume.
   */
  private void submit() {
    loadingDialog.show();

    if (useActivityList) {
      // The list's chosen id overwrites activityId; with no row selected it keeps its empty intent
      // value and the check below stops the submit.
      for (int i = 0; i < activityList.size(); i++) {
        if (activityList.get(i).isSelected()) {
          activityId = activityList.get(i).getId() + "";
        }
      }
      if (StringUtils.isEmpty(activityId)) {
        showToast("请选择活动", 4);
        loadingDialog.dismiss();
        return;
      }
    }
    description = summary.getText().toString();
    if (StringUtils.isEmpty(description)) {
      showToast("请填写描述！", 4);
      loadingDialog.dismiss();
      return;
    }
    // At least one image is required; with none the user is told to pick images and nothing is
    // sent.
    if (selectedMedia != null && selectedMedia.size() > 0) {
      if (upTokenBean == null) {
        // The true flag returns as nextAction in onTokenReceived, which re-runs submit once the
        // token arrives.
        presenter.requestUpToken(true);
        return;
      }

      List<UploadBean> list = new ArrayList<>();
      for (int i = 0; i < selectedMedia.size(); i++) {
        LocalMedia local = selectedMedia.get(i);
        UploadBean bean = new UploadBean();
        bean.setType(2);
        bean.setPath(local.getPath());
        bean.setPostion(0);
        list.add(bean);
      }
      QiniuUploader.getInstance().upload(list, upTokenBean.getUptoken(), upTokenBean.getPrefix(), new UploadCallback() {
        @Override
        public void onProgress(double percent) {

        }

        @Override
        public void onSuccess(List<UploadBean> imgList) {
          // Joins the uploaded URLs with commas and no trailing separator, e.g. a, b, c becomes
          // "a,b,c".
          StringBuilder url_s = new StringBuilder();
          for (int i = 0; i < imgList.size(); i++) {
            if (i == imgList.size() - 1) {
              url_s.append(imgList.get(i).getUrl());
            } else {
              url_s.append(imgList.get(i).getUrl());
              url_s.append(",");
            }
          }
          // The loading dialog stays open until the presenter reports success or failure.
          presenter.submitApply(volunteerId, "", description, activityId, userName, url_s.toString());
        }

        @Override
        public void onError() {
          loadingDialog.dismiss();
          showToast("上传图片出错", 2);
        }
      });
    } else {
      loadingDialog.dismiss();
      showToast("请选择上传的图片", 4);
    }
  }

  @Override
  public void onActivityListLoaded(List<PracticeAcitivityBean> list) {
    // Shows the loaded list and restores the retry label set during a reload.
    loadMask.setStatus(LoadingLayout.Success);
    loadMask.setReloadButtonText("点击重试~");
    activityList.clear();
    activityList.addAll(list);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onLoadError(String msg) {
    loadMask.setStatus(LoadingLayout.Error);
    loadMask.setReloadButtonText("点击重试~");
    loadMask.setErrorText(msg);
    // Messages containing that text get the empty-content image; any other message gets the error
    // image.
    if (msg.contains("暂无")) {
      loadMask.setErrorImage(R.drawable.empty_content);
    } else {
      loadMask.setErrorImage(R.drawable.error_content);
    }
  }

  @Override
  public void onSubmitSuccess(String msg) {
    loadingDialog.dismiss();
    showToast(msg, 4);
    // Posts a refresh event so listening screens can reload before this one closes.
    AppEventBus.getInstance().post(new PracticeRefreshEvent(0));
    finish();
  }

  @Override
  public void onSubmitError(String msg) {
    loadingDialog.dismiss();
    showToast(msg, 4);
  }

  @Override
  public void onTokenReceived(UpTokenBean bean, boolean nextAction) {
    // The token is cached, so later submits skip the request and upload directly.
    upTokenBean = bean;
    if (nextAction) {
      submit();
    }
  }

  @Override
  public void onUploadFailed(boolean showDialog) {
    // The dialog is dismissed only when showDialog is set; otherwise the failure is silent here.
    if (showDialog) {
      loadingDialog.dismiss();
      Toasty.normal(this, "上传失败！").show();
    }
  }

  @Override
  public void onAddNinePhoto(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
                             int position, ArrayList<String> models) {
    // Opens the gallery in multi-select mode with camera and compression, capped at 9 images.
    // Passing selectedMedia pre-checks earlier picks, so the result replaces rather than adds to
    // them.
    PictureSelector.create(this)
        .openGallery(PictureMimeType.ofImage())
        .imageSpanCount(4)
        .maxSelectNum(9)
        .selectionMode(2)
        .previewImage(true)
        .isCamera(true)
        .isZoomAnim(true)
        .compress(true)
        .selectionMedia(selectedMedia)
        .minimumCompressSize(100)
        .forResult(REQUEST_PICK_IMAGE);
  }

  @Override
  public void onDeleteNinePhoto(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
                                int position, String model, ArrayList<String> models) {
    // Matches by path against the grid's item at position, read before removeItem changes the
    // grid's data.
    for (int i = 0; i < selectedMedia.size(); i++) {
      if (selectedMedia.get(i).getPath().equals(NinePhotoLayout.getData().get(position))) {
        selectedMedia.remove(i);
      }
    }
    NinePhotoLayout.removeItem(position);
  }

  @Override
  public void onPhotoClick(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view,
                           int position, String model, ArrayList<String> models) {
    MNImageBrowser.showImageBrowser(this, view, position, models);
  }

  @Override
  public void onNinePhotoReordered(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                                   int fromPosition, int toPosition, ArrayList<String> models) {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // If the picker returns nothing, such as on cancel, the previous selection is kept and the
    // grid is redrawn from it.
    if (requestCode == REQUEST_PICK_IMAGE) {
      List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
      //图片选择结果回调
      if (images != null && images.size() > 0) {
        selectedMedia.clear();
        selectedMedia.addAll(images);
      }

      // The grid is rebuilt from selectedMedia paths, so grid positions line up with the list used
      // for upload and delete.
      ArrayList<String> urls = new ArrayList<>();
      for (int i = 0; i < selectedMedia.size(); i++) {
        urls.add(selectedMedia.get(i).getPath());
      }
      NinePhotoLayout.setData(urls);
    }
  }

}
