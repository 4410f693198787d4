/*
 * Shows a mixed list of picture items, each with a thumbnail, a progress overlay, a retry overlay
 * and a delete button. Items that are UploadPicDataBean get the upload view type, and every other
 * item gets the download type. Both types inflate the same upload_img_item layout and differ only
 * in how setData drives the overlays and which bean it casts to. Retry and delete taps are
 * forwarded to the OnUploadCallback set through setCallback, and each call is skipped while it is
 * null. mDatas, inflater and context are inherited from BaseRecyclerAdapter.
 */
package com.zenvevio.course.am.uploadpic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.DownloadPicInfoBean;
import com.zenvevio.course.am.uploadpic.bean.UpAndDownItemView;
import com.zenvevio.course.am.uploadpic.bean.UploadPicDataBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.customview.CustomTextView;
import com.zenvevio.lib.common.glide.GlideRoundTransform;

import java.util.ArrayList;

public class UploadImgAdapter extends BaseRecyclerAdapter<UpAndDownItemView>{
    /**
     * onCreate and onBind compare the view type against these two constants to choose the holder
     * class and the bean cast.
     */
    private static final int VIEW_TYPE_DOWNLOAD = 17;
    private static final int VIEW_TYPE_UPLOAD = 18;
    /**
     * May stay null; every click handler checks it before calling.
     */
    private OnUploadCallback callback;

    public void setCallback(OnUploadCallback callback) {
        this.callback = callback;
    }

    public UploadImgAdapter(Context context, ArrayList<UpAndDownItemView> upAndDownloadDatas) {
        super(context, upAndDownloadDatas);
    }


    @Override
    public int getDefItemViewType(int position) {
        // Anything that is not an UploadPicDataBean, including a null entry, is treated as a
        // download item. onBind then casts it to DownloadPicInfoBean, so list items must be one of
        // these two classes.
        if(mDatas.get(position) instanceof UploadPicDataBean){
            return VIEW_TYPE_UPLOAD;
        }else{
            return VIEW_TYPE_DOWNLOAD;
        }
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Both view types use one layout, so the two holders bind identical view ids.
        View view = inflater.inflate(R.layout.upload_img_item, parent, false);
        if(viewType == VIEW_TYPE_UPLOAD){
            return new UploadHolder(view);
        }else{
            return new DownloadHolder(view);
        }
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        // These casts are only valid because getDefItemViewType and onCreate pick the same type
        // for the same item.
        if(viewType == VIEW_TYPE_UPLOAD){
            ((UploadHolder)holder).setData((UploadPicDataBean)mDatas.get(position));
        }else{
            ((DownloadHolder)holder).setData((DownloadPicInfoBean) mDatas.get(position));
        }
    }



    /**
     * Both methods receive the bean of the tapped row, either an upload or a download item.
     */
    public interface OnUploadCallback{
        void onRetry(UpAndDownItemView data);
        void onDelete(UpAndDownItemView bean);
    }

    class UploadHolder extends BaseViewHolder{

        @BindView(R.id.img_upload)
        ImageView imgUpload;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.rl_progress)
        RelativeLayout rlProgress;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_retry)
        CustomTextView tvRetry;
        @BindView(R.id.fl_retry)
        FrameLayout flRetry;


        public UploadHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * Sets the overlays from the bean's progress and status. For example, progress 40 with
         * status -1 shows the progress overlay with the bar at 40 and the text "上传中40%".
         * Combinations the branches do not list, such as status 1 with progress below 100 or a
         * negative progress, change no visibility.
         */
        void setData(final UploadPicDataBean dataBean){
            int progress = dataBean.upload_progress;
            int status = dataBean.upload_status;

            // The image is center-cropped and then passed through GlideRoundTransform, shows the
            // placeholder until loaded, and first loads a thumbnail at 0.4 of full size.
            Glide.with(context)
                    .load(dataBean.local_path)
                    .transform(new BitmapTransformation[]{new CenterCrop(context),new GlideRoundTransform(context,10)})
                    .placeholder(R.drawable.pic_default_bg)
                    .dontAnimate()
                    .crossFade()
                    .thumbnail(0.4f)
                    .into(imgUpload);
            // status: -2 failed, -1 uploading, 1 finished
            if(progress >= 0 && progress < 100){
                if(status == -2){
                    rlProgress.setVisibility(View.GONE);
                    flRetry.setVisibility(View.VISIBLE);
                    progressBar.setProgress(0);
                    tvProgress.setText("上传中0%");

                }else if(status == -1){
                    rlProgress.setVisibility(View.VISIBLE);
                    flRetry.setVisibility(View.GONE);
                    progressBar.setProgress(progress);
                    tvProgress.setText("上传中"+progress+"%");
                }

            }else if(progress >= 100){
                if(status == 1){
                    progressBar.setProgress(100);
                    tvProgress.setText("上传中100%");
                    rlProgress.setVisibility(View.GONE);
                    flRetry.setVisibility(View.GONE);
                }else if(status == -2){
                    rlProgress.setVisibility(View.GONE);
                    flRetry.setVisibility(View.VISIBLE);
                    progressBar.setProgress(100);
                    tvProgress.setText("上传中100%");
                }else if(status == -1){
                    progressBar.setProgress(100);
                    tvProgress.setText("上传中100%");
                    rlProgress.setVisibility(View.VISIBLE);
                    flRetry.setVisibility(View.GONE);
                }
            }
            // Listeners are reassigned on every bind, so a recycled holder always reports its
            // current bean. Retry resets the row to 0% uploading before calling back, but the bean
            // is unchanged, so the next bind repaints it from the bean's fields.
            tvRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flRetry.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    tvProgress.setText("上传中0%");
                    rlProgress.setVisibility(View.VISIBLE);
                    if(callback != null) callback.onRetry(dataBean);
                }
            });

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback != null) callback.onDelete(dataBean);
                }
            });
        }
    }

    class DownloadHolder extends BaseViewHolder{
        @BindView(R.id.img_upload)
        ImageView imgUpload;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.rl_progress)
        RelativeLayout rlProgress;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_retry)
        CustomTextView tvRetry;
        @BindView(R.id.fl_retry)
        FrameLayout flRetry;

        public DownloadHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Download items never show the progress overlay here. The retry overlay is shown when the
         * bean is null or its url is null or empty, so a url of "" shows retry.
         */
        void setData(final DownloadPicInfoBean downloadItemView){
            rlProgress.setVisibility(View.GONE);

            if(downloadItemView != null && downloadItemView.getUrl() != null && !"".equals(downloadItemView.getUrl())){
                flRetry.setVisibility(View.GONE);
            }else{
                flRetry.setVisibility(View.VISIBLE);
            }

            // With a null bean no image is loaded, and the click handlers below pass null to the
            // callback.
            if(downloadItemView != null){
                Glide.with(context)
                        .load(downloadItemView.getLocal_path())
                        .transform(new BitmapTransformation[]{new CenterCrop(context),new GlideRoundTransform(context,10)})
                        .placeholder(R.drawable.pic_default_bg)
                        .dontAnimate()
                        .crossFade()
                        .thumbnail(0.4f)
                        .into(imgUpload);
            }
            // Retry shows the progress overlay at 0% until the row is bound again.
            tvRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flRetry.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    tvProgress.setText("上传中0%");
                    rlProgress.setVisibility(View.VISIBLE);
                    if(callback != null) callback.onRetry(downloadItemView);
                }
            });

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback != null) callback.onDelete(downloadItemView);
                }
            });
        }
    }


}
