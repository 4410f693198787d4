/*
 * Lays out a photo grid: one tile per photo path, then an add tile, then a footer with cancel and
 * submit buttons, capped at MAX rows in total. getItemViewType and getItemCount together decide
 * what kind each row is. onBindViewHolder loads each photo with Glide, shows a progress overlay
 * until that photo's percentList entry reads "100", and wires the delete, add, cancel and submit
 * clicks. Add, cancel and submit send the codes "0", "1" and "2" to the OperationListener. Delete
 * sends the row position to the OnDelListener, then removes the path and refreshes the rows that
 * shifted. Both listeners must be set before any tile is tapped.
 */
package com.zenvevio.course.am.studyrecord.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.core.log.Log;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;
import me.iwf.photopicker.widget.SquareItemLayout;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private Context mContext;
    /**
     * The constructor replaces this list with the caller's list, kept by reference, so addAll and
     * delete also change the caller's list.
     */
    private List<String> photoPaths = new ArrayList<>();
    private  ArrayList<String> percentList = new ArrayList<>();
    private  OnDelListener OnDelListener;

    /**
     * ITEM_VIEW_TYPE_ITEM shares value 1 with TYPE_ADD.
     */
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private static final int ITEM_VIEW_TYPE_FOOTER= 2;
    boolean isdouble = false;

    private  OperationListener operationListener;
    private LayoutInflater inflater;

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 3;
    public static final int TYPE_BUTTON = 4;
    public static final int TYPE_Submit = 5;
    /**
     * Shares value 3 with TYPE_PHOTO, so both create a PhotoViewHolder.
     */
    public static final int TYPE_EMPTY = 3;

    private int addCount = 0;

    /**
     * Caps the total row count, footer and add tile included. At most 20 photo rows are shown,
     * because the last row is always the footer.
     */
    public static final int MAX = 21;

    public PhotoAdapter(Context mContext, List<String> photoPaths, ArrayList<String> percentList) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        this.percentList=percentList;

        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           View view = null;

            switch (viewType){
                case TYPE_ADD:
                    view = inflater.inflate(R.layout.item_add, parent, false);
                    return new AddViewHolder(view);

                case ITEM_VIEW_TYPE_FOOTER:
                    view = inflater.inflate(R.layout.activity_score3_bottom, parent, false);
                    return new MyFootHolder(view);

                case TYPE_EMPTY:
                    view = inflater.inflate(R.layout.paper_img_item, parent, false);
                    return new PhotoViewHolder(view);

                // getItemViewType returns only 1, 2 or 3, so types landing here get a plain VH
                // with no binding.
                default:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
                    return new VH(view);
            }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof  MyFootHolder){
            MyFootHolder myHolder=(MyFootHolder)holder;
            myHolder.ly_bottom.setVisibility(View.VISIBLE);
            myHolder.btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // operationListener is called without a null check here and in the other two
                    // buttons.
                    operationListener.onOperationClick("1");
                }
            });

            myHolder.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationListener.onOperationClick("2");
                }
            });
        }else if (holder instanceof AddViewHolder) {
            Log.d("getItemCount", "AddViewHolder="+position);
            ((AddViewHolder) holder).viewAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationListener.onOperationClick("0");
                }
            });

        }else if (holder instanceof PhotoViewHolder) {
            //照片

            //添加照片图片
            if (photoPaths!=null && photoPaths.size() > position) {

                // Photo rows take index position directly in photoPaths, which is why shifted rows
                // must be rebound after a delete.
                String photoPath =  photoPaths.get(position);

                PhotoViewHolder vh = (PhotoViewHolder) holder;
                // The image loads only when AndroidLifecycleUtils.canLoadImage allows it for the
                // view's context. thumbnail(0.1f) shows a tenth-size preview first.
                if (AndroidLifecycleUtils.canLoadImage(vh.ivPhoto.getContext())) {


                    Glide.with(mContext)
                            .load(photoPath)
                            .centerCrop()
                            .thumbnail(0.1f)
                            .placeholder(R.mipmap.pic_loading)
                            .error(R.mipmap.upload_failed)
                            .into(vh.ivPhoto);

                    ((PhotoViewHolder) holder).vSelected.setImageResource(R.mipmap.icon_pic_delete);
                }
            }
        //进度
            if (percentList!=null && percentList.size() > position) {
                // Any value other than exactly "100" keeps the progress overlay visible, and a
                // missing entry hides it.
                String percent=percentList.get(position);
                if ("100".equals(percent)){
                    ((PhotoViewHolder) holder).imgTop.setVisibility(View.GONE);
                }else {
                    ((PhotoViewHolder) holder).imgTop.setVisibility(View.VISIBLE);
                }

            }else {
                ((PhotoViewHolder) holder).imgTop.setVisibility(View.GONE);
            }

            ((PhotoViewHolder) holder).vSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                        // The adapter position is read at click time rather than bound time,
                        // because earlier deletes shift rows. NO_POSITION means the row is already
                        // being removed.
                        int pos=holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The listener hears the position before the path is removed. Only
                        // photoPaths is shortened here; percentList stays matched to rows by
                        // position.
                        OnDelListener.ondelete(pos);

                        Log.d("IndexOutOfBoundsException", "size=" + photoPaths.size() + "//" + pos);
                        photoPaths.remove(holder.getAdapterPosition());
                        notifyItemRemoved(pos);

                        // With 5 photos, deleting position 1 leaves 4 paths, and 1 is not 3, so
                        // rows 1 to 3 are rebound. When the last photo is deleted, no rebind is
                        // needed.
                        if (pos != photoPaths.size() - 1) {

                            Log.d("IndexOutOfBoundsException2", "size=" + photoPaths.size() + "//" + pos);
                            notifyItemRangeChanged(pos, photoPaths.size() - pos);

                        }


                }
            });


        }

    }


        public class MyFootHolder extends RecyclerView.ViewHolder {


            LinearLayout ly_bottom;
            Button btnCancle;
            Button btnSubmit;

        public MyFootHolder(View itemView) {
            super(itemView);

            btnCancle = (Button) itemView.findViewById(R.id.btn_cancle);//取消
            btnSubmit= (Button) itemView.findViewById(R.id.btn_submit);//提交
            ly_bottom= (LinearLayout) itemView.findViewById(R.id.ly_bottom);

            }
        }


    public class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);

            }
        }


    public class AddViewHolder extends RecyclerView.ViewHolder {

        private SquareItemLayout viewAdd;


        public AddViewHolder(View itemView) {
            super(itemView);
           viewAdd = (SquareItemLayout) itemView.findViewById(R.id.view_add);

            }

        }


    @Override
    public int getItemCount() {
        // Adds the add tile and the footer. With 3 photos the count is 5. With 20 photos it is 22,
        // capped to 21.
        int   count=  photoPaths.size() +2;
        if (count > MAX) {

            count=MAX;
        }
        Log.d("getItemCount", "count=" + count);

        return (count);

    }


    public void addAll(List<String> lists) {
        photoPaths.addAll(lists);
        notifyDataSetChanged();
    }



    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private ImageView vSelected;
        private ImageView imgTop;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            vSelected = (ImageView) itemView.findViewById(R.id.v_selected);
            imgTop = (ImageView) itemView.findViewById(R.id.img_top);

        }

    }

    @Override
    public int getItemViewType(int position) {

        // Photos fill positions 0 to size-1, the add tile sits at size, and the footer is last.
        // With 3 photos: 0 to 2 are photos, 3 is add, 4 is footer.
        Log.d("getItemCount", "position=" + position + "／／" + photoPaths.size());
        // Checked first, so at the cap the footer wins. With 20 photos, position 20 equals the
        // size but is the footer, so no add tile appears.
        if (isFooter(position)){
            Log.d("getItemCount", "11111111");
            return ITEM_VIEW_TYPE_FOOTER;
        }else {
            Log.d("getItemCount", "2222222" + (position == photoPaths.size()));
            // Every other position falls to TYPE_EMPTY and is drawn as a photo tile.
            return (position == photoPaths.size()&&position!=MAX) ?  TYPE_ADD : TYPE_EMPTY;

        }
    }


    public  interface OperationListener{
        //0：添加；1：取消；2：提交
        void onOperationClick(String type);

    }

    public  interface OnDelListener{
        //删除对应图片下标
         void ondelete(int adapterPosition);

    }

    public void setOnOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    public void setOnDelListener(OnDelListener listener) {
        this.OnDelListener = listener;
    }


    public  boolean isFooter(int position){
        // Depends on getItemCount, so the footer moves whenever the photo count changes.
        return position == getItemCount() - 1;
    }

    public  boolean isHeader(int position){
        return position == 0;
    }

}
