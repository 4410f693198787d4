/*
 * Runs the third step of adding an exam score. It shows textbook version and book pickers above a
 * two-column grid of paper photos, uploads newly picked photos, and then submits the whole record.
 * Exam fields and any existing paper, with its comma-separated photo URLs, arrive in the launching
 * Intent. Version and book lists come back from StudyPresenterImp through the AddScoreStep3View
 * callbacks. Each picked photo goes to UploadPaperService, and UploadPicReceiver takes the
 * broadcast result, records the uploaded URL and marks that grid position done. Submitting waits
 * until urlList holds at least as many URLs as the grid has photos; on success it shows a dialog
 * and, one second later through MyHandler, opens the score result screen.
 */
package com.zenvevio.course.am.studyrecord;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.studyrecord.holder.PhotoAdapter;
import com.zenvevio.course.am.studyrecord.photopick.PhotoPick2Activity;
import com.zenvevio.course.am.studyrecord.presenter.StudyPresenterImp;
import com.zenvevio.course.am.studyrecord.service.UploadPaperService;
import com.zenvevio.course.am.studyrecord.view.AddScoreStep3View;
import com.zenvevio.course.am.usercenter.dialog.GradeDialog;
import com.zenvevio.lib.common.basecomponents.BaseAppCompatActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.dialog.WithPicDialog;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.MapUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.study.GetBookVersionBean;
import com.zenvevio.lib.signal.bean.study.GetTextBookBean;
import com.zenvevio.lib.signal.bean.study.StudentPaperBean;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AddScoreStep3Activity extends BaseActivity implements View.OnClickListener,AddScoreStep3View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.material)
    TextView material;
    @BindView(R.id.book)
    TextView book;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.rl_bool)
    RelativeLayout rlBool;
    private String examTime;
    private String examType;
    private String stuSubject;
    private String stuGrade;
    private String fullMark;
    private String classRanking;
    private String schoolRanking;
    private String userId;
    private String paperId;
    private SubjectPaperBean.DataBean subjectBean;
    private PhotoAdapter photoAdapter;
    /**
     * Cleared before the picker opens and again when it returns, so the picker always starts with
     * an empty preselection.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Grid contents shared with PhotoAdapter: remote URLs from an existing paper or local paths of
     * picked photos; positions here index percentList and the keys of photoMap.
     */
    private ArrayList<String> totalPhotos = new ArrayList<>();
    /**
     * Seeded from the existing paper, then rebuilt from urlList as a comma-joined string on
     * submit.
     */
    private String stuPaperUrls="";
    /**
     * Keys are grid positions as strings (for example "3") and values are local paths, so one path
     * picked twice maps to several positions.
     */
    private HashMap photoMap=new HashMap(); //缓存本地图片地址与map进行匹配
    /**
     * Upload progress per grid position, kept the same length as totalPhotos: "0" while uploading,
     * "100" once uploaded or already remote.
     */
    private ArrayList<String> percentList = new ArrayList<>();
    private StringBuilder paperBuilder=new StringBuilder();//试卷字符串
    private int selectedMax=0;
    private StudyPresenterImp studyPresenter;
    private UserInfoBean userTable;
    private String usergrade;
    private List<String> bookVersion;//教材版本
    private List<String> textbooks;//教材列表
    private String txtVersion;
    private String txtBook;
    /**
     * Uploaded URLs in the order the uploads finished, plus the existing paper's URLs; on submit
     * its size is compared with totalPhotos.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Local path to uploaded URL, used on delete to find which URL belongs to a removed local
     * photo.
     */
    private HashMap<String, String> paperUrls = new HashMap<>(); //本地图片地址与上传后的地址
    private List<String> subjectLists;
    private UploadPicReceiver uploadreceiver;
    private String stuPhase;
    /**
     * Action of the upload result broadcast; the receiver is registered for this action only.
     */
    private static final String UPLOAD_RESULT = "com.broadcast.uploadpaper";
    private Handler mHandler;
    /**
     * Holds the activity weakly, so a delayed message that arrives after the activity is gone does
     * nothing; what 1 runs Jump.
     */
    private static class MyHandler extends Handler {
        private WeakReference<AddScoreStep3Activity> activityWeakReference;
        private static final int MessageWhat = 1;
        public MyHandler(AddScoreStep3Activity activity) {
            activityWeakReference = new WeakReference<AddScoreStep3Activity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            AddScoreStep3Activity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MessageWhat:
                    activity.Jump();
                    break;
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_score3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, R.string.add_score);
        AgentConstant.onEvent(AddScoreStep3Activity.this, "1_xueqing_shijuan_tianjia_3");
        // API 23 added the getColor overload that takes a theme; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_a7, null));
        }else{
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_a7));
        }
        rlVersion.setOnClickListener(this);
        rlBool.setOnClickListener(this);

        if(getIntent()!=null){
            examTime=getIntent().getStringExtra("examTime");
            examType=getIntent().getStringExtra("examType");
            stuSubject=getIntent().getStringExtra("stuSubject");
            stuGrade=getIntent().getStringExtra("stuGrade");
            fullMark=getIntent().getStringExtra("fullMark");
            classRanking=getIntent().getStringExtra("classRanking");
            schoolRanking=getIntent().getStringExtra("schoolRanking");
            userId=getIntent().getStringExtra("userId");
            paperId =getIntent().getStringExtra("paperId");
            subjectBean= (SubjectPaperBean.DataBean) getIntent().getSerializableExtra("subjectBean");
            // Present when an existing paper is being edited: prefill version, book and its
            // photos.
            if(subjectBean!=null){
                material.setText(subjectBean.getTxtVersion());
                book.setText(subjectBean.getTxtBook());
                stuPaperUrls=subjectBean.getStuPaperUrls();
                //图片集合
                if(!StringUtils.isEmpty(stuPaperUrls)&&!"".equals(stuPaperUrls)){
                    String[] paperUrls = subjectBean.getStuPaperUrls().split(",");
                    if (paperUrls.length > 0) {
                        // Each existing URL is both a grid photo and a ready URL with progress
                        // "100"; for "a,b", totalPhotos and urlList become [a, b] and percentList
                        // ["100", "100"].
                        for (int i = 0; i < paperUrls.length; i++) {
                                totalPhotos.add(paperUrls[i]);
                                //设置初始百分比为100
                                percentList.add(i,"100");
                                urlList.add(paperUrls[i]);
                        }
                    }
                }
            }
            subjectLists= (List<String>) getIntent().getSerializableExtra("subjectLists");
        }
        // Grade serves as both usergrade and stuPhase; without user info no version list is
        // requested, and both pickers in onClick do nothing.
        userTable= UserInfoDaoHelper.get();
        studyPresenter=new StudyPresenterImp(getApplicationContext(),this);
        if(userTable!=null){
            usergrade=userTable.getGrade();
            stuPhase=userTable.getGrade();
            studyPresenter.getBookversion(this,stuSubject,usergrade);
        }
        initRecycler();
        initReceiver();
        mHandler = new MyHandler(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_score_step_three, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 注册广播
     */
    private void initReceiver() {
        uploadreceiver = new UploadPicReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPLOAD_RESULT);
        registerReceiver(uploadreceiver, filter);
    }

    private void initRecycler() {
        photoAdapter = new PhotoAdapter(this,totalPhotos,percentList);
        // Two columns; the footer spans the full width.
        final GridLayoutManager lm = new GridLayoutManager(this, 2);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return photoAdapter.isFooter(i) ? lm.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The footer gets only a 20 px bottom gap, and each photo cell gets 20 px on every
                // side.
                int p = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                if (photoAdapter.isFooter(p))
                    outRect.set(0, 0, 0,  20);
                else
                    outRect.set(20, 20, 20,  20);
            }
        });
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnDelListener(new PhotoAdapter.OnDelListener() {
            @Override
            public void ondelete(int p) {
                // uploads end in any order, so the photo's own URL goes; one that came with the
                // paper is its URL
                if(urlList!=null) {
                    String path = totalPhotos.get(p);
                    // A local photo whose upload has not finished has no paperUrls entry, so
                    // removing its path leaves urlList unchanged.
                    urlList.remove(paperUrls.containsKey(path) ? paperUrls.get(path) : path);
                }
            }
        });
        photoAdapter.setOnOperationListener(new PhotoAdapter.OperationListener() {
            @Override
            public void onOperationClick(String type) {
                switch (type) {
                    case "0"://加号
                        selectedPhotos.clear();
                        // With 11 or fewer photos up to 9 may be picked; from 12 to 19 the limit
                        // is 20 minus the count, for example 15 photos allow 5.
                        if (totalPhotos != null && totalPhotos.size() <= 11) {
                            selectedMax = 9;
                        } else if (totalPhotos.size() > 11 && totalPhotos.size() < 20) {
                            selectedMax = 20 - totalPhotos.size();
                        }
                        String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // The picker opens only if storage permission is granted; its result
                        // arrives in onActivityResult under request code 233.
                        requestRunPermisssion(permissions, new BaseAppCompatActivity.PermissionListener() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(AddScoreStep3Activity.this, PhotoPick2Activity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("MAX_COUNT", selectedMax);
                                bundle.putBoolean("SHOW_CAMERA", true);
                                bundle.putBoolean("PREVIEW_ENABLED", false);
                                bundle.putStringArrayList("ORIGINAL_PHOTOS", selectedPhotos);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 233);
                            }
                            @Override
                            public void onDenied(List<String> deniedPermission) {
                                ToastUtil.showShortToast("存储权限没有打开，此功能暂时没有办法使用");
                            }
                        });
                        break;
                    case "1"://取消
                        finish();
                        break;
                    case "2"://提交
                        // An empty paperId is sent for a paper that is not yet saved.
                        if(paperId==null){
                            paperId="";
                        }
                        if (urlList != null) {
                            stuPaperUrls="";
                            // Joins urlList with commas and no trailing comma: [u1, u2, u3] gives
                            // "u1,u2,u3", and a single entry gives "u1".
                            for (int i = 0; i < urlList.size(); i++) {
                                String photoUrl=urlList.get(i);
                                if (i==0) {
                                    if(urlList.size()==1) {
                                        stuPaperUrls=photoUrl;
                                    }else {
                                        stuPaperUrls=photoUrl+",";
                                    }
                                }else if(i==(urlList.size()-1)){
                                    stuPaperUrls=stuPaperUrls+photoUrl;
                                }else{
                                    stuPaperUrls=stuPaperUrls+photoUrl+",";
                                }
                            }
                        }else{
                            stuPaperUrls="";
                        }
                        // An empty string counts as 0 URLs; with 3 photos and 2 finished uploads,
                        // 2 >= 3 fails and the "photos not yet uploaded" toast shows.
                        if ((StringUtils.isEmpty(stuPaperUrls) ? 0 : stuPaperUrls.split(",").length) >= totalPhotos.size()) {
                            String paperUrls = stuPaperUrls;
                            // Sends the version and book text currently displayed, not txtVersion
                            // or txtBook.
                            studyPresenter.getStudentPaper(AddScoreStep3Activity.this, userId,stuGrade,classRanking,schoolRanking,
                                    stuSubject,stuPhase, paperUrls, material.getText().toString(), book.getText().toString()
                            ,examType,examTime,paperId,fullMark);
                        }else{
                            ToastUtil.showShortToast("还有照片没有上传");
                        }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Cached lists are reused, and missing ones are fetched again; the book picker needs the
        // version list loaded and a version already chosen.
        switch (v.getId()) {
            case R.id.rl_version://教材版本
                if (userTable != null && !StringUtils.isEmpty(userTable.getGrade())) {
                    if (bookVersion != null) {//成功获取过数据
                        showDialog(bookVersion, "0");
                    } else {
                        studyPresenter.getBookversion(AddScoreStep3Activity.this, stuSubject, usergrade);
                    }
                }
                break;
            case R.id.rl_bool://教材名称
                if (userTable != null && !StringUtils.isEmpty(userTable.getGrade())) {
                    String text = material.getText().toString();
                    if (bookVersion != null) {
                        if (!StringUtils.isEmpty(text)) {
                            if (textbooks != null) {//成功获取过数据
                                showDialog(textbooks, "1");
                            } else {
                                studyPresenter.gettextbook(AddScoreStep3Activity.this, stuSubject, text, usergrade);
                            }
                        } else {
                            ToastUtil.showShortToast("请先选择教材版本");
                        }
                    } else {
                        studyPresenter.getBookversion(AddScoreStep3Activity.this, stuSubject, usergrade);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes 233 and 666 are handled the same way.
        if (resultCode == RESULT_OK && (requestCode == 233||requestCode == 666)) {
            ArrayList<String>  photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.clear();
            if (photos != null) {
                // Walks backwards so removing an unsupported file does not shift entries not yet
                // checked.
                for (int i = photos.size() - 1; i >= 0; i--) {
                    if (!isValidImag(photos.get(i))) {
                        photos.remove(i);
                        ToastUtil.showShortToast("图片格式不支持。");
                    }
                }
                totalPhotos.addAll(photos);
            }
            for (int i = 0; photos != null && i < photos.size(); i++) {
                String adress = photos.get(i);
                // New photos are appended at the end, so photo i sits at size minus new count plus
                // i; with 2 existing and 3 new photos, the positions are 2, 3 and 4.
                int index = totalPhotos.size() - photos.size() + i;
                photoMap.put("" + index, adress);
                // Inserts "0" at the same position so percentList stays aligned with totalPhotos.
                percentList.add(index, "0");
                Log.d("onReceiveonReceive","adress="+adress);
                //符合标准的图片格式才可以通过
                if (isValidImag(adress)) {
                    // Passes the path, the extension after the last dot, and the path again as the
                    // name; that name comes back as paperName and matches photoMap values.
                    UploadPaperService.startUploadImg(this,
                            adress, adress.substring(adress.lastIndexOf(".") + 1, adress.length()),
                            adress);
                } else {
                    ToastUtil.showShortToast("图片格式不支持。");
                }
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getBookversionSuccess(GetBookVersionBean getBookVersionBean) {
        // Caches the versions; if a version is already shown, its book list is fetched at once so
        // the book picker can open without waiting.
        if (getBookVersionBean != null) {
            bookVersion =getBookVersionBean.getData();
            if(!StringUtils.isEmpty(material.getText().toString())){
                studyPresenter.gettextbook(AddScoreStep3Activity.this,stuSubject,material.getText().toString(),usergrade);
            }
        }
    }

    @Override
    public void gettextbook(GetTextBookBean getTextBookBean) {
        // A response without data keeps the previously loaded book list.
        if(getTextBookBean!=null){
            if(getTextBookBean.getData()!=null) {
                textbooks = getTextBookBean.getData();
            }
        }
    }

    @Override
    public void getBookversionMsg(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg);
        }
    }
    // get student paper request
    private WithPicDialog withPicDialog;
    @Override
    public void getStudentPaperSuccess(StudentPaperBean studentPaperBean) {
        if(studentPaperBean!=null) {

            withPicDialog=new WithPicDialog(this);
            withPicDialog.show();
            if (mHandler != null)
                mHandler.sendEmptyMessageDelayed(MyHandler.MessageWhat, 1000);

        }
    }
    //跳转到成绩页面
    public void Jump(){
        AgentConstant.onEvent(AddScoreStep3Activity.this, "1_xueqing_shijuan_tianjia_tijiao");
        Intent intent=new Intent(AddScoreStep3Activity.this,ScoreResultActivity.class);
        intent.putExtra("stuSubject",stuSubject);
        intent.putExtra("subjectLists", (Serializable) subjectLists);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }
    private ProgressDialog mProgressDialog;
    @Override
    public void showProgress() {
        // Reuses one progress dialog across calls.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this, "数据加载...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hiddenProgress() {
        if (mProgressDialog != null) {
            dismissDialog(mProgressDialog);
        }
    }

    //显示弹框
    public void showDialog(final List<String> mList,final String opeType) {
        if (mList != null && mList.size() > 0) {
            final GradeDialog mDialog = new GradeDialog(this, mList);
            mDialog.setOkListener(new GradeDialog.OkListenr() {
                @Override
                public void selectIndex(int index) {
                    String grade = mList.get(index);
                    if("0".equals(opeType)) {
                        txtVersion=grade;
                        String s = AddScoreStep3Activity.this.material.getText().toString();
                        if (!grade.equals(s)){
                            book.setText("");
                        }
                        material.setText(grade);
                        studyPresenter.gettextbook(AddScoreStep3Activity.this,stuSubject,grade,usergrade);
                    }else if("1".equals(opeType)) {
                        book.setText(grade);
                        txtBook=grade;
                    }
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        } else {
            ToastUtil.showShortToast(getResources().getString(R.string.info_fail));
        }
    }

    /**
     * Compares the text after the last dot case-insensitively, so "scan.JPG" passes and "scan.pdf"
     * fails; a name with no dot is compared whole.
     */
    private boolean isValidImag(String filename) {
        String name = filename.substring(filename.lastIndexOf(".") + 1, filename.length());
        Log.d("isValidImag","name="+name+"//"+filename);
        List<String> list = new ArrayList<>();
        list.add("jpg");
        list.add("png");
        list.add("jpeg");
        list.add("gif");
        list.add("bmp");
        return list.contains(name.toLowerCase(Locale.ROOT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initReceiver.
        unregisterReceiver(uploadreceiver);
        totalPhotos.clear();
        totalPhotos=null;
        if(studyPresenter!=null){
            studyPresenter.onDestory();
        }
        if(withPicDialog!=null){
            withPicDialog.dismiss();
            withPicDialog=null;
        }
    }

    /**
     * Handles one upload result. A null URL only shows a failure toast, so that photo's progress
     * stays "0" and submit stays blocked by the count check.
     */
    public class UploadPicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UPLOAD_RESULT.equals(intent.getAction())) {
                //从UploadPaperService获取广播内的图片名字与路径信息
                String paperName = intent.getStringExtra("paperName");
                String paperUrl = intent.getStringExtra("paperUrl");
                if (paperUrl == null) {
                    ToastUtil.showShortToast("图片上传失败");
                    return;
                }
                urlList.add(paperUrl);
                paperUrls.put(paperName, paperUrl);
                //取出与该图片对应的所有位置
                List<String> keys = MapUtils.getKeyList(photoMap, paperName);
                // Every position that holds this path is marked done and redrawn, which covers the
                // same file being picked twice.
                for (String key : keys) {
                    Log.d("onReceiveonReceive","index="+key);
                    int index = Integer.parseInt(key);
                    //修改requstitem的进度值为100
                    percentList.set(index, "100");
                    photoAdapter.notifyItemChanged(index);
                }
            }
        }
    }
}
