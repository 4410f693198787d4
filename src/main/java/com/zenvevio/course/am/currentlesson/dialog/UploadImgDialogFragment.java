/*
 * Shows a full-screen dialog over a blurred snapshot of the host activity, where the user picks a
 * gallery image or takes a camera photo and hands it to UploadPicService for the current lesson.
 * The list mixes records stored for the lesson, read through DownloadPicInfoDaoHelper, with items
 * created here for new uploads; both live in mUpAndDownPicList, which the adapter shows. Upload
 * progress and result arrive as EventBus events on the main thread and are written into
 * mUploadPicDataBean, the item made by the latest uploadFile call. The fragment subscribes in
 * onCreateView and unsubscribes in onDestroyView, so events update rows only while the view
 * exists.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.DownloadPicInfoBean;
import com.zenvevio.course.am.db.helper.DownloadPicInfoDaoHelper;
import com.zenvevio.course.am.uploadpic.adapter.UploadImgAdapter;
import com.zenvevio.course.am.uploadpic.bean.UpAndDownItemView;
import com.zenvevio.course.am.uploadpic.bean.UploadPicDataBean;
import com.zenvevio.course.am.uploadpic.bean.UploadPicProgressEvent;
import com.zenvevio.course.am.uploadpic.bean.UploadResultBean;
import com.zenvevio.course.am.uploadpic.service.UploadPicService;
import com.zenvevio.lib.common.Retrofit.EventBusHelper;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.CustomTextView;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.core.utils.FastBlur;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.UploadPPTBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class UploadImgDialogFragment extends DialogFragment {

    /**
     * Values stored in upload_status: uploadFile and progress events set loading, and the result
     * event sets success or error.
     */
    public static final String TAG = "UploadImgDialogFragment";
    public static final int UPLOAD_LOADING=-1;
    public static final int UPLOAD_SUCCESS=1;
    public static final int UPLOAD_ERROR=-2;

    /**
     * Both ids go into each upload intent; mLessonId also keys the database reads and deletes.
     */
    private String mLessonId;
    private String mLessonUid;

    @BindView(R.id.tv_camera)
    CustomTextView tvCamera;
    @BindView(R.id.rv_upload)
    RecyclerView rvUpload;

    private View view;
    private Bitmap mBitmap = null;
    private Bitmap overlay = null;
    private UploadImgAdapter mAdapter;
    /**
     * Item of the most recent upload; progress and result events update only this item, the one
     * created by the latest uploadFile call.
     */
    private UploadPicDataBean mUploadPicDataBean;
    /**
     * Same list instance the adapter holds, so every add or remove here must be followed by
     * notifyDataSetChanged to redraw the rows.
     */
    private ArrayList<UpAndDownItemView> mUpAndDownPicList = new ArrayList<>();
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int SELECT_IMAGE = 1;      //相册返回值
    private static final int CAMERA = 2;            //相机返回值
    //创建File对象，用于存储拍照后的图片
    private File imageTempFile;
    /**
     * Set by the camera click before the camera starts; the CAMERA result reads the photo path
     * from imageTempFile, not from the returned intent.
     */
    private File imageTempFolder;
    /**
     * Scratch path written by retry, delete and the activity results just before it is passed on.
     */
    private String picturePath;
    private boolean isSucceed;
    //已下载的图片的列表
    private ArrayList<DownloadPicInfoBean> downloadPicAddressList;


    /**
     * Keeps the two lesson ids in fields for the database calls and the upload intent.
     */
    public UploadImgDialogFragment(String lessonId,String lessonUid) {
        mLessonId = lessonId;
        mLessonUid =lessonUid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen theme with no title bar, so the blurred backdrop set in onActivityCreated
        // covers the whole screen.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Paired with unregister in onDestroyView; the two @Subscribe handlers receive events only
        // between these calls.
        EventBusHelper.register(this);
        View rootView = inflater.inflate(R.layout.dialog_upload, container, false);
        // Binds tvCamera, rvUpload and the onViewClicked handlers through
        // UploadImgDialogFragment_ViewBinding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {

            // Touching outside is ignored, and the key listener returns true for KEYCODE_BACK on
            // both down and up events, so back never closes the dialog; only iv_cancel dismisses
            // it, while other keys return false and pass on.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;

                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // blur() reads the activity's decor view, so the backdrop is built here, once the activity
        // and its window exist.
        getDialog().getWindow().setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), blur()));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Hides the camera option when Build.MANUFACTURER exactly matches this one maker's name.
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            tvCamera.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvUpload.setLayoutManager(layoutManager);
        rvUpload.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_chat, false));
        mAdapter = new UploadImgAdapter(getContext(), mUpAndDownPicList);
        rvUpload.setAdapter(mAdapter);
        mAdapter.setHeaderView(headerView());
        // With an empty lesson id, the stored list is never loaded.
        if (!TextUtils.isEmpty(mLessonId)) {
            downloadPicAddressList = getDownloadListFromDB(mLessonId);
        }
        if (!ListUtils.isEmpty(downloadPicAddressList)) {
            rvUpload.setVisibility(View.VISIBLE);
            mUpAndDownPicList.addAll(downloadPicAddressList);
            mAdapter.notifyDataSetChanged();
        } else {
            //没有本课的记录时，清空数据库中所有记录
            delDownloadPicFromDB();
        }
        // Retry and delete taps on rows come back to this fragment, which updates both the list
        // and the database.
        mAdapter.setCallback(new UploadImgAdapter.OnUploadCallback() {
            @Override
            public void onRetry(UpAndDownItemView itemView) {
                retryUploadFile(itemView);
            }

            @Override
            public void onDelete(UpAndDownItemView itemView) {
                deleteUploadFile(itemView);
            }
        });
    }

    /**
     * Captures the decor view's drawing cache, draws it at one eighth of its size with bitmap
     * filtering, darkens it and blurs it with radius 10; shrinking first makes the blur cheaper.
     * The drawing cache stays enabled until onDestroyView turns it off.
     */
    private Bitmap blur() {

        view = getActivity().getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        mBitmap = view.getDrawingCache();
        float scaleFactor = 8;
        float radius = 10;
        // The int cast truncates: a 1080x1920 screen gives a 135x240 overlay, and a width of 1081
        // gives 1081 / 8 = 135.125, so 135.
        overlay = Bitmap.createBitmap((int) (mBitmap.getWidth() / scaleFactor), (int) (mBitmap.getHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Scaling the canvas by 1/8 makes the full-size bitmap drawn at 0,0 fill the small overlay
        // exactly.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        // ARGB black with alpha 0x66 (102 of 255, about 40 percent) dims the snapshot before
        // blurring.
        canvas.drawColor(0x66000000);
        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        return overlay;
    }

    /**
     * Builds the list header: a full-width caption in white, centered, at text size 14.
     */
    private View headerView() {

        TextView textView = new TextView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setText("我上传的");
        textView.setTextSize(14);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * 获取已下载图片
     */
    public ArrayList<DownloadPicInfoBean> getDownloadListFromDB(String lessonId) {
        List<DownloadPicInfoBean> arrayList = DownloadPicInfoDaoHelper.getByLessonId(lessonId);
        ArrayList<DownloadPicInfoBean> downloadInfoBeanList = new ArrayList<>(arrayList);
        return downloadInfoBeanList;
    }

    /**
     * 删除所有图片记录
     */
    public void delDownloadPicFromDB() {
        DownloadPicInfoDaoHelper.deleteAll();
    }

    /**
     * 删除某一张图片
     */
    public void delSinglePicFromDB(String filePath) {
        // Deletes only the record matching both mLessonId and the given path.
        DownloadPicInfoDaoHelper.delete(mLessonId, filePath);
    }


    /**
     * Marks the latest upload item 100 percent done with success or error status and refreshes the
     * rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUploadImgResult(UploadResultBean uploadEventBean) {
        isSucceed = uploadEventBean.isSuccess;
        if (!isSucceed) {
            if (mUploadPicDataBean != null) {
                mUploadPicDataBean.setUpload_progress(100);
                mUploadPicDataBean.setUpload_status(UPLOAD_ERROR);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Posted on every success, even when no upload item was created here.
            EventBusHelper.post(new UploadPPTBean(false));
            if (mUploadPicDataBean != null) {
                mUploadPicDataBean.setUpload_progress(100);
                mUploadPicDataBean.setUpload_status(UPLOAD_SUCCESS);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Copies the reported progress into the latest upload item and keeps its status at loading;
     * with no upload started here the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUploadImgProgress(UploadPicProgressEvent upLoadProgressEvent) {
        if (mUploadPicDataBean != null) {
            mUploadPicDataBean.upload_progress = upLoadProgressEvent.getProgress();
            mUploadPicDataBean.setUpload_status(UPLOAD_LOADING);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView; after this, upload events no longer reach
        // the list.
        EventBusHelper.unregister(this);
        if (overlay != null) {
            overlay = null;
        }
        if (mBitmap != null) {
            mBitmap = null;
        }
        if (view != null) {
            // Turns off the drawing cache that blur() enabled on the activity's decor view.
            view.setDrawingCacheEnabled(false);
        }
    }

    @OnClick({R.id.tv_upload, R.id.tv_camera, R.id.iv_cancel})
    public void onViewClicked(View view) {
        // One handler serves the three clickable views, told apart by view id.
        switch (view.getId()) {
            case R.id.tv_upload:
                // Same limit as the camera: nothing opens once the adapter reports more than 10
                // items.
                if (mAdapter.getItemCount() > 10) {
                    showMaxPicDialog();
                    return;
                }
                AgentConstant.onEvent(getContext(), "photograph_choosephoto");
                // ACTION_PICK on external images returns a content URI, which onActivityResult
                // resolves to a file path under SELECT_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_IMAGE);
                break;
            case R.id.tv_camera:
                // The camera is refused once the adapter reports more than 10 items.
                if (mAdapter.getItemCount() > 10) {
                    showMaxPicDialog();
                    return;
                }

                // The zm_ prefix, 15 random characters and .jpg give a new name for each shot, so
                // earlier photos in the folder are not overwritten.
                String cameraPicName = "zm_" + StringUtils.getRandomString(15) + ".jpg";
                // The folder is inside the external cache directory, so the camera starts only
                // while external storage is mounted.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    try {
                        //指定输出图片保存路径
                        imageTempFolder = new File(getContext().getExternalCacheDir() + File.separator + "zenvevio");
                        if (!imageTempFolder.exists()) {
                            imageTempFolder.mkdirs();
                        }
                        imageTempFile = new File(imageTempFolder, cameraPicName);
                        // The file exists, empty, before the camera writes into it.
                        imageTempFile.createNewFile();
                        if (imageTempFile != null) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= 24) {
                                uri = FileProvider.getUriForFile(getActivity(),"com.cyvozo.course.am.file_provider",imageTempFile);
                            } else {
                                uri = Uri.fromFile(imageTempFile);
                            }
                            intent.putExtra("orientation", 0);
                            // EXTRA_OUTPUT makes the camera write the full image to the URI, which
                            // is why the CAMERA result uses imageTempFile.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            intent.putExtra("return-data", true);
                            startActivityForResult(intent, CAMERA);
                            AgentConstant.onEvent(getContext(), "photograph_usephoto");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast("没有找到储存目录");
                    }
                } else {
                    ToastUtil.showShortToast("请确认已经插入SD卡");
                }
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }

    }

    /**
     * Shows the list, refuses a path already stored for this lesson, then adds a loading item at
     * progress 0 and starts UploadPicService with the path and both lesson ids. The new item
     * becomes mUploadPicDataBean, so later events update it.
     */
    private void uploadFile(String filePath) {
        //上传图片
        if (rvUpload.getVisibility() != View.VISIBLE) {
            rvUpload.setVisibility(View.VISIBLE);
        }

        // Checks only paths stored in the database for this lesson, not the rows in
        // mUpAndDownPicList.
        if (judgeContainerPic(filePath)) {
            ToastUtil.showShortToast("该图片已经上传过了");
            return;
        }

        mUploadPicDataBean = new UploadPicDataBean();
        mUploadPicDataBean.upload_progress = 0;
        mUploadPicDataBean.local_path = filePath;
        mUploadPicDataBean.upload_status=UPLOAD_LOADING;
        mUpAndDownPicList.add(mUploadPicDataBean);
        mAdapter.notifyDataSetChanged();
        Intent uploadIntent = new Intent(getContext(), UploadPicService.class);
        uploadIntent.putExtra("filePath", filePath);
        uploadIntent.putExtra("mLessonId", mLessonId);
        uploadIntent.putExtra("mLessonUid", mLessonUid);
        // The service does the transfer and reports progress and result through the events handled
        // above.
        getContext().startService(uploadIntent);

    }

    /**
     * 重新上传图片
     */
    public void retryUploadFile(UpAndDownItemView bean) {
        if (bean instanceof UploadPicDataBean) {
            picturePath = ((UploadPicDataBean) bean).local_path;
            mUpAndDownPicList.remove(bean);
        } else if (bean instanceof DownloadPicInfoBean) {
            picturePath = ((DownloadPicInfoBean) bean).getLocal_path();
            mUpAndDownPicList.remove(bean);
        }

        // Must run before uploadFile, or judgeContainerPic would still find the stored path and
        // refuse the retry.
        delSinglePicFromDB(picturePath);
        uploadFile(picturePath);

    }

    /**
     * 删除图片
     */
    public void deleteUploadFile(UpAndDownItemView bean) {
        if (bean instanceof UploadPicDataBean) {
            picturePath = ((UploadPicDataBean) bean).local_path;
            mUpAndDownPicList.remove(bean);
        } else if (bean instanceof DownloadPicInfoBean) {
            picturePath = ((DownloadPicInfoBean) bean).getLocal_path();
            mUpAndDownPicList.remove(bean);
        }

        //删除数据库里的元素
        delSinglePicFromDB(picturePath);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 是否包含该图片
     *
     * @param filePath
     * @return
     */
    public boolean judgeContainerPic(String filePath) {
        String listPath;
        ArrayList<DownloadPicInfoBean> downloadPicList = getDownloadListFromDB(mLessonId);
        if (downloadPicList != null && downloadPicList.size() != 0) {
            for (DownloadPicInfoBean downloadPicInfoBean :
                    downloadPicList) {

                listPath = downloadPicInfoBean.getLocal_path();
                if (listPath != null && listPath.equals(filePath)) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Tells the user about the 10-picture limit; both buttons only dismiss the notice.
     */
    private void showMaxPicDialog() {
        CommonDialogStyle dialogStyle = new CommonDialogStyle("亲爱的同学，最多只可上传\n10张图片哦", "", "我知道了", false, 0, 0
                , 0, 3, "温馨提示", true, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(getContext(), dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip the switch.
        if (resultCode == Activity.RESULT_OK) {
            // A gallery result is resolved through the DATA column; a camera result uses the file
            // prepared before the camera started.
            switch (requestCode) {
                //选择相册
                case SELECT_IMAGE:
                    ContentResolver contentResolver = getContext().getContentResolver();
                    //指定了数据库的查询对象
                    Uri originalUri = data.getData();
                    //指定了数据库中返回字段的名字
                    String[] pro = {MediaStore.Images.Media.DATA};
                    Cursor cursor = contentResolver.query(originalUri, pro, null, null, null);
                    // A null cursor ends the method at once, with no upload.
                    if (cursor == null) {
                        return;
                    }
                    // Moves to the single row for the URI before the column is read.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    String selectedPath = cursor.getString(columnIndex);
                    // Only paths ending in jpg, bmp, jpeg, gif or png pass; endsWith is
                    // case-sensitive, so a path ending in .PNG shows the invalid-image toast.
                    if (selectedPath != null && (selectedPath.endsWith("jpg") || selectedPath.endsWith("bmp") || selectedPath.endsWith("jpeg") || selectedPath.endsWith("gif") || selectedPath.endsWith("png"))) {
                        picturePath = selectedPath;
                    } else {
                        ToastUtil.showShortToast("图片无效");
                        cursor.close();
                        // Leaves the switch once the cursor is closed, so nothing is uploaded.
                        break;
                    }

                    cursor.close();
                    //上传图片
                    uploadFile(picturePath);
                    break;
                //相机拍的照片
                case CAMERA:

                    // A CAMERA result uses the path prepared by the camera click; if no file was
                    // prepared, a toast is shown instead.
                    if (imageTempFile != null) {
                        picturePath = imageTempFile.getAbsolutePath();
                        //上传图片
                        uploadFile(picturePath);
                    } else {
                        ToastUtil.showShortToast("未能获得图片");
                    }

                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
