/*
 * Runs the profile screen where the user views and edits name, email, gender, grade, location and
 * avatar, and opens the address list. onCreate sets click listeners, creates the presenter and
 * asks it for user info; getUserInfoSuccess fills the labels, stores the grade in the local user
 * record, builds the grade dialog and seeds the location fields. Gender, grade and location edits
 * each set one edit flag and call modifyInfo, so modifyInfoSuccess refreshes only the matching
 * label, and any failure clears all flags. Name and email are edited in other activities and come
 * back through onActivityResult. The avatar is taken by camera or gallery, cropped square,
 * uploaded through the presenter, and shown once uploadHeadImgSuccess returns its URL.
 */
package com.zenvevio.course.am.usercenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.miguelbcr.ui.rx_paparazzo.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo.entities.Response;
import com.miguelbcr.ui.rx_paparazzo.entities.size.CustomMaxSize;
import com.miguelbcr.ui.rx_paparazzo.entities.size.OriginalSize;
import com.yalantis.ucrop.UCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.pointsmall.NewAddressListActivity;
import com.zenvevio.course.am.uploadpic.dialog.ChoosePicDialog;
import com.zenvevio.course.am.usercenter.bean.ModifyInfoBean;
import com.zenvevio.course.am.usercenter.bean.UploadHeadBean;
import com.zenvevio.course.am.usercenter.bean.UserCenterInfoBean;
import com.zenvevio.course.am.usercenter.dialog.GradeDialog;
import com.zenvevio.course.am.usercenter.presenter.ModifiedInfoPresenterImp;
import com.zenvevio.course.am.usercenter.view.ModifiedInfoView;
import com.zenvevio.course.am.widget.citypicker.CityPicker;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.glide.GlideCircleTransform;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, ModifiedInfoView {
    public static final String TAG = "UserInfoActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.grade_name)
    TextView mGradeName;
    @BindView(R.id.user_info_bcg)
    LinearLayout mUserInfoBcg;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.email)
    TextView mEmail;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.user_img)
    ImageView mUserImg;
    @BindView(R.id.name_layout)
    LinearLayout mNameLayout;
    @BindView(R.id.email_layout)
    LinearLayout mEmailLayout;
    @BindView(R.id.sex_layout)
    LinearLayout mSexLayout;
    @BindView(R.id.location_layout)
    LinearLayout mLocationLayout;
    @BindView(R.id.head_layout)
    LinearLayout mHeadLayout;
    @BindView(R.id.my_address)
    LinearLayout mAddressLayout;
    @BindView(R.id.my_grade_layout)
    LinearLayout myGradeLayout;

    /**
     * Request codes that onActivityResult matches to tell which edit screen has returned.
     */
    private final int EDIT_NAME_REQUESTCODE = 10231;
    private final int EDIT_EMAIL_REQUESTCODE = 10232;
    /**
     * Indexed by the chosen dialog position; the picked entry is sent to the server as the gender,
     * and modifyInfoSuccess shows the same entry again through sexPosition.
     */
    private String[] sexArray = new String[]{"男", "女"};
    private String[] headArray = new String[]{"拍照", "从相册中选择"};
    /**
     * Location parts, seeded by getUserInfoSuccess and overwritten by the city picker before
     * modifyInfo, so that modifyInfoSuccess can join them into the label.
     */
    private String stuProv = "", stuCity = "", stuArea = "";
    /**
     * Index into sexArray, recorded at selection time so the success callback shows exactly the
     * value that was sent.
     */
    private int sexPosition = 0;
    /**
     * Each flag is set just before its modifyInfo call and cleared when that call succeeds or
     * fails. It decides which label that success refreshes.
     */
    private boolean editSex = false, editLocation = false, editGrade = false;
    /**
     * Built only when the server returns a non-empty grade list, and set to null otherwise; while
     * it is null, a click on the grade row does nothing.
     */
    private GradeDialog gradeDialog;

    private ModifiedInfoPresenterImp mModifiedInfoPresenterImp;
    /**
     * Created on the first location click and then reused.
     */
    private CityPicker mCityPicker;
    /**
     * The latest progress dialog; each showProgress call replaces it, and closeProgress dismisses
     * it.
     */
    private ProgressDialog mDialog;
    /**
     * Grade picked in the dialog, held until modifyInfoSuccess writes it to the label and to the
     * local record.
     */
    private String stuGrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "个人资料");
        initView();
        mModifiedInfoPresenterImp.getUserInfo();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.individual_user_info;
    }

    private void initView() {
        // Both arguments are this activity; the presenter's results arrive in the ModifiedInfoView
        // callbacks below.
        mModifiedInfoPresenterImp = new ModifiedInfoPresenterImp(UserInfoActivity.this, this);
        mNameLayout.setOnClickListener(this);
        mEmailLayout.setOnClickListener(this);
        mSexLayout.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
        mHeadLayout.setOnClickListener(this);
        mAddressLayout.setOnClickListener(this);
        myGradeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name_layout:
                AgentConstant.onEvent(this, "4_ziliao_xingming");
                Intent intent = new Intent(this, EditNameActivity.class);
                // Passes the current label text, trimmed, under the "nick_name" key; the result
                // comes back under "name" in onActivityResult.
                intent.putExtra("nick_name", mName.getText().toString().trim());
                startActivityForResult(intent, EDIT_NAME_REQUESTCODE);
                break;
            case R.id.email_layout:
                AgentConstant.onEvent(this, "4_ziliao_youxiang");
                Intent intent1 = new Intent(this, EditEmailActivity.class);
                intent1.putExtra("email", mEmail.getText().toString().trim());
                startActivityForResult(intent1, EDIT_EMAIL_REQUESTCODE);
                break;
            case R.id.sex_layout:
                AgentConstant.onEvent(this, "4_ziliao_xingbie");
                final ChoosePicDialog sexDialog = new ChoosePicDialog(this, sexArray, null);
                sexDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        AgentConstant.onEvent(UserInfoActivity.this, "4_ziliao_xingbie_wancheng");
                        // Positions 0 and 1 are the two sexArray entries and are handled the same
                        // way; any other position is ignored and leaves the dialog open.
                        switch (position) {
                            case 0:
                                // The flag is set before the request so that modifyInfoSuccess
                                // knows to refresh the gender label.
                                editSex = true;
                                sexPosition = position;
                                // Gender goes in the third slot and every other argument is empty.
                                mModifiedInfoPresenterImp.modifyInfo("", "", sexArray[position], "", "", "", "");
                                sexDialog.dismiss();
                                break;
                            case 1:
                                editSex = true;
                                sexPosition = position;
                                mModifiedInfoPresenterImp.modifyInfo("", "", sexArray[position], "", "", "", "");
                                sexDialog.dismiss();
                                break;
                        }
                    }
                });
                sexDialog.isTitleShow(false).cornerRadius(2).itemTextColor(Color.parseColor("#676666")).
                        itemTextSize(15).itemHeight(52).cancelText(Color.parseColor("#676666")).cancelTextSize(15).
                        dividerColor(Color.parseColor("#E0E0E0")).lvBgColor(Color.WHITE).show();
                break;
            case R.id.my_grade_layout:
                // gradeDialog is null before user info has loaded and when no grade values came
                // back. The row is also made unclickable when a paid record exists.
                if (gradeDialog != null) {
                    gradeDialog.show();
                    AgentConstant.onEvent(this, "4_ziliao_nianji");
                }
                break;
            case R.id.location_layout:
                AgentConstant.onEvent(this, "4_ziliao_gaokao");
                /**
                 * 选择设置省、市、区
                 */
                if (mCityPicker == null) {
                    mCityPicker = new CityPicker(this, findViewById(R.id.user_info_bcg)).setOnCitySelectListener(new CityPicker.OnCitySelectListener() {
                        @Override
                        public void onCitySelect(String province, String city, String area) {
                            AgentConstant.onEvent(UserInfoActivity.this, "4_ziliao_gaokao_wancheng");
                            editLocation = true;
                            stuProv = province;
                            stuCity = city;
                            stuArea = area;
                            // Location fills the last three slots of modifyInfo, and the other
                            // arguments are empty.
                            mModifiedInfoPresenterImp.modifyInfo("", "", "", "", stuProv, stuCity, stuArea);
                        }
                    });
                }
                mCityPicker.show();
                break;
            case R.id.head_layout:
                AgentConstant.onEvent(this, "4_ziliao_touxiang");
                final ChoosePicDialog headDialog = new ChoosePicDialog(this, headArray, null);
                headDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 uses the camera and position 1 the gallery, in the same order
                        // as headArray.
                        switch (position) {
                            case 0:
                                captureImageWithCrop();
                                headDialog.dismiss();
                                break;
                            case 1:
                                pickupImage();
                                headDialog.dismiss();
                                break;
                        }
                    }
                });
                headDialog.isTitleShow(false).cornerRadius(2).itemTextColor(Color.parseColor("#676666")).
                        itemTextSize(15).itemHeight(52).cancelText(Color.parseColor("#676666"))
                        .cancelTextSize(15).dividerColor(Color.parseColor("#E0E0E0")).lvBgColor(Color.WHITE).show();
                break;
            case R.id.my_address:
                Intent addressIntent = new Intent(this, NewAddressListActivity.class);
                addressIntent.putExtra("look_address", true);
                startActivity(addressIntent);
                break;
        }
    }

    /**
     * 调用相机拍照
     */
    private void captureImageWithCrop() {
        // The crop is locked to a 1:1 aspect ratio, and the camera image keeps its original size
        // before cropping.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, R.color.crop_tab_bck));
        options.withAspectRatio(1, 1);
        OriginalSize originalSize = new OriginalSize(); // original image size

        RxPaparazzo.takeImage(this)
                .size(originalSize)
                .crop(options)
                .usingCamera()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<UserInfoActivity, String>>() {
                    @Override
                    public void onCompleted() {
                        Log.i("test", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("test", "onError");
                    }

                    @Override
                    public void onNext(Response<UserInfoActivity, String> response) {
                        Log.i("test", "onNext");
                        if (!checkResultCode(response.resultCode())) return;
                        // targetUI is this activity, and data is the path of the cropped image;
                        // loadImage passes it on for upload.
                        response.targetUI().loadImage(response.data());
                    }
                });
    }

    /**
     * 从相册中选择图片
     */
    private void pickupImage() {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, R.color.crop_tab_bck));
        options.withAspectRatio(1, 1);
        // Unlike the camera path, the gallery path uses internal storage and caps the image with
        // CustomMaxSize(500) instead of keeping its original size.
        CustomMaxSize customMaxSize = new CustomMaxSize(500); // custom image size

        RxPaparazzo.takeImage(this)
                .useInternalStorage()
                .crop(options)
                .size(customMaxSize)
                .usingGallery()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<UserInfoActivity, String>>() {
                    @Override
                    public void onCompleted() {
                        Log.i("test", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("test", "onError");
                    }

                    @Override
                    public void onNext(Response<UserInfoActivity, String> response) {
                        Log.i("test", "onNext");
                        if (!checkResultCode(response.resultCode())) return;
                        response.targetUI().loadImage(response.data());
                    }
                });
    }

    /**
     * Returns true only for RESULT_OK. Codes 2 and 3 each show a toast,
     * and any other code fails silently.
     */
    private boolean checkResultCode(int resultCode) {
        if (resultCode == 2) {
            ToastUtil.showShortToast("用户已取消拍照权限");
        } else if (resultCode == 3) {
            ToastUtil.showShortToast("用户没有获得拍照权限，请前往设置允许应用拍照权限");
        }
        // RESULT_OK is Activity's -1, so it never collides with the codes 2 and 3 handled above.
        return resultCode == RESULT_OK;
    }

    /**
     * Nothing is displayed here; the path is handed to the presenter's upload, and the image view
     * changes only in uploadHeadImgSuccess.
     */
    private void loadImage(String imgPath) {
        mModifiedInfoPresenterImp.uploadHeadImg(imgPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read. A label changes only when the returned Intent carries a
        // non-empty extra, so a screen that returns no data leaves the label as it was.
        switch (requestCode) {
            case EDIT_NAME_REQUESTCODE:
                if (data != null) {
                    String name = data.getStringExtra("name");
                    if (!StringUtils.isEmpty(name)) {
                        mName.setText(name);
                    }
                }
                break;
            case EDIT_EMAIL_REQUESTCODE:
                if (data != null) {
                    String email = data.getStringExtra("email");
                    if (!StringUtils.isEmpty(email)) {
                        mEmail.setText(email);
                    }
                }
                break;
        }
    }

    @Override
    public void uploadHeadImgSuccess(UploadHeadBean bean) {
        ToastUtil.showShortToast(bean.getMessage());
        // The local user record is updated only for a non-empty URL, but the image load below runs
        // either way.
        String imgPath = bean.getData().getAvatarUrl();
        if (!StringUtils.isEmpty(imgPath)) {
            UserInfoBean userInfoBean = UserInfoDaoHelper.get();
            userInfoBean.setHeadImage(imgPath);
            UserInfoDaoHelper.update(userInfoBean);
        }

        // Loads the image with a circular transform, the default head image as placeholder, and
        // caching of every disk variant.
        Glide.with(UserInfoActivity.this).load(imgPath).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                .transform(new BitmapTransformation[]{new GlideCircleTransform(this)}).placeholder(R.mipmap.default_head_img).
                crossFade().into(mUserImg);
    }

    @Override
    public void uploadHeadImgFailure(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showProgress(String msg) {
        if (mDialog != null) {
            mDialog = null;
        }
        // Each call creates a new dialog through the base-class helper and keeps it, so
        // closeProgress always targets the most recent one.
        mDialog = showProgressDialog(this, msg);
        mDialog.show();
    }

    @Override
    public void closeProgress() {
        dismissDialog(mDialog);
    }

    @Override
    public void getUserInfoOnCompleted() {
    }

    @Override
    public void getUserInfoSuccess(UserCenterInfoBean userCenterInfoBean) {
        // When data is null, nothing on screen changes. Each label below is set only for a
        // non-empty value, so blank server fields keep whatever the label already shows.
        final UserCenterInfoBean.DataBean data = userCenterInfoBean.getData();
        if (data != null) {
            Glide.with(UserInfoActivity.this).load(data.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(this)}).placeholder(R.mipmap.default_head_img).
                    crossFade().into(mUserImg);
            if (!StringUtils.isEmpty(data.getFirstName())) {
                mName.setText(data.getFirstName());
            }
            if (!StringUtils.isEmpty(data.getEmail())) {
                mEmail.setText(data.getEmail());
            }
            if (!StringUtils.isEmpty(data.getStuGender())) {
                mSex.setText(data.getStuGender());
            }
            if (!StringUtils.isEmpty(data.getStuGrade())) {
                mGradeName.setText(data.getStuGrade());
                // Mirrors the server grade into the locally stored user record, just as
                // modifyInfoSuccess does after a grade change.
                UserInfoBean userInfoBean = UserInfoDaoHelper.get();
                userInfoBean.setGrade(data.getStuGrade());
                UserInfoDaoHelper.update(userInfoBean);
            }
            // A paid record equal to 1 locks the grade: the arrow is removed and the row stops
            // taking clicks. Any other value, or null, shows the arrow and enables the row.
            if (data.getHasPaidRecord() != null && data.getHasPaidRecord() == 1) {
                mGradeName.setCompoundDrawables(null, null, null, null);
                myGradeLayout.setClickable(false);
            } else {
                Drawable drawableRight = getResources()
                        .getDrawable(R.mipmap.calendar_april_right_icon_normal);
                // setCompoundDrawables draws nothing without bounds, so the bounds are set from
                // the drawable's minimum size.
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                        drawableRight.getMinimumHeight());
                mGradeName.setCompoundDrawables(null, null, drawableRight, null);
                myGradeLayout.setClickable(true);
            }

            if (!ListUtils.isEmpty(data.getGradeValues())) {
                // The dialog is rebuilt on every successful load. The listener captures this data,
                // so the chosen index maps into the same list the dialog shows.
                gradeDialog = new GradeDialog(this, data.getGradeValues());
                gradeDialog.setOkListener(new GradeDialog.OkListenr() {
                    @Override
                    public void selectIndex(int index) {
                        stuGrade = data.getGradeValues().get(index);
                        // The label and the local record wait for modifyInfoSuccess.
                        editGrade = true;
                        mModifiedInfoPresenterImp.modifyInfo("", "", "", stuGrade, "", "", "");
                        gradeDialog.dismiss();
                        AgentConstant.onEvent(UserInfoActivity.this, "4_ziliao_nianji_wancheng");
                    }
                });
            } else {
                gradeDialog = null;
            }

            // Joins the non-empty parts with single spaces: province "A", city "B" and an empty
            // area give "A B". With no province, city and area are shown. A field is overwritten
            // only when the server sends a value for it.
            if (!StringUtils.isEmpty(data.getStuProv())) {
                stuProv = data.getStuProv();
                if (!StringUtils.isEmpty(data.getStuCity())) {
                    stuCity = data.getStuCity();
                    if (!StringUtils.isEmpty(data.getStuArea())) {
                        stuArea = data.getStuArea();
                        mLocation.setText(data.getStuProv() + " " + data.getStuCity() + " " + data.getStuArea());
                    } else {
                        mLocation.setText(data.getStuProv() + " " + data.getStuCity());
                    }
                } else {
                    mLocation.setText(data.getStuProv());
                }
            } else if (!StringUtils.isEmpty(data.getStuCity())) {
                stuCity = data.getStuCity();
                if (!StringUtils.isEmpty(data.getStuArea())) {
                    stuArea = data.getStuArea();
                    mLocation.setText(data.getStuCity() + " " + data.getStuArea());
                } else {
                    mLocation.setText(data.getStuCity());
                }
            }
        }
    }

    @Override
    public void getUserInfoOnNextErro(Throwable throwable) {
        // A failure of the request itself, as distinct from a failure message from the server,
        // gets a generic toast.
        ToastUtil.showShortToast("请求出错，请稍后再试");
    }

    @Override
    public void getUserInfoFailure(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void modifyInfoOnCompleted() {
    }

    @Override
    public void modifyInfoSuccess(ModifyInfoBean bean) {
        // Each flag is checked on its own and cleared before its label is refreshed. For example,
        // after picking position 1 the flag is set and sexPosition is 1, so the label shows
        // sexArray[1].
        ToastUtil.showShortToast(bean.getMessage());
        if (editSex) {
            editSex = false;
            mSex.setText(sexArray[sexPosition]);
        }
        if (editLocation) {
            editLocation = false;
            // Always joins all three parts with spaces, unlike the loader above, which skips empty
            // parts.
            mLocation.setText(stuProv + " " + stuCity + " " + stuArea);
        }
        if (editGrade) {
            editGrade = false;
            mGradeName.setText(stuGrade);
            UserInfoBean userInfoBean = UserInfoDaoHelper.get();
            userInfoBean.setGrade(stuGrade);
            UserInfoDaoHelper.update(userInfoBean);
        }
    }

    @Override
    public void modifyInfoFailure(String msg) {
        // Every flag is cleared because the callback does not say which edit failed; the labels
        // keep their old values.
        editSex = editLocation = editGrade = false;
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void modifyInfoOnNextErro(Throwable throwable) {
        // Same reset as modifyInfoFailure, for an error raised while processing the response.
        editSex = editLocation = editGrade = false;
        ToastUtil.showShortToast("请求出错，请稍后再试");
    }
}
