/*
 * Binds a grid of SubjectModuleBean rows, all with one view type, where each SubjectHolder shows
 * the subject's name and a picture loaded by Glide. The picture path from the bean goes through
 * ImagePrexUtil.ImageUrl before it is loaded.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.SubjectModuleBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.core.utils.ImagePrexUtil;

import java.util.ArrayList;

/**
 * The practice tab's subject grid: a picture and the subject's name per tile.
 */
public class SubjectListAdapter extends BaseRecyclerAdapter<SubjectModuleBean> {

    public SubjectListAdapter(Context context, ArrayList<SubjectModuleBean> datas) {
        super(context, datas);
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new SubjectHolder(inflater.inflate(R.layout.item_subject_module, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        SubjectHolder subjectHolder = (SubjectHolder) holder;
        SubjectModuleBean bean = mDatas.get(position);
        subjectHolder.tvSubject.setText(bean.getSubject());
        // DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk, and
        // pic_subject_default shows until the load completes; loading into a recycled holder's
        // ImageView replaces that view's earlier request, so a fast scroll does not show a stale
        // subject picture.
        Glide.with(context).load(ImagePrexUtil.ImageUrl(bean.getPicUrl()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.pic_subject_default)
                .into(subjectHolder.ivSubject);
    }

    static class SubjectHolder extends BaseViewHolder {
        final ImageView ivSubject;
        final TextView tvSubject;

        SubjectHolder(View itemView) {
            super(itemView);
            ivSubject = (ImageView) itemView.findViewById(R.id.iv_subject);
            tvSubject = (TextView) itemView.findViewById(R.id.tv_subject);
        }
    }
}
