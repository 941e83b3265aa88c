/*
 * Shows a list of ordered goods as comment rows, each with a product picture, a three-choice
 * rating, a text box and a three-column image grid, plus an optional full-width header and footer.
 * Each row's image paths, typed text and checked rating live in maps keyed by data index, so a
 * recycled row view is refilled from that state every time it is bound. onBindViewHolder first
 * looks the row's views up into shared fields, then onItemClick wires the image, rating and text
 * callbacks onto those same fields, so the two must run in that order within one bind. Each
 * callback forwards to an optional listener and reports the data index, not the adapter position.
 */
package com.zalrofen.moreshopping.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.zalrofen.moreshopping.R;
import com.zalrofen.moreshopping.base.OnItemClickListener;
import com.zalrofen.moreshopping.bean.MyOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentAdapter<T> extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {


    /**
     * Goods items behind the normal rows. The constructor replaces this default with the caller's
     * list, which may be null; getItemCount then counts only the header and footer.
     */
    private List<MyOrderBean.ListBean.ShopOrderGoodsListBean> datas = new ArrayList<>();
    private static final String TAG = CommentAdapter.class.getSimpleName();
    private Context mContext;

    /**
     * View type of goods rows. It must differ from the header and footer values for
     * getItemViewType and onCreateViewHolder to agree.
     */
    public static int TYPE_NORMAL = 1000;
    public int TYPE_HEADER = 1001;
    public int TYPE_FOOTER = 1002;

    /**
     * Single header and footer views. Null means absent, and the count, view type and span logic
     * all test for that.
     */
    View VIEW_FOOTER;
    View VIEW_HEADER;

    private RecyclerView mRecyclerView;

    /**
     * Views of the row currently being bound, reassigned on every bind. onItemClick reads them
     * right afterwards, so they only mean something during one onBindViewHolder call.
     */
    private ImageView tvPicture;
    private RadioButton rbtnGood;
    private RadioButton rbtnSecondary;
    private RadioButton rbtnBad;
    private EditText edContent;
    private RecyclerView recyclerviewImgae;
    /**
     * Per-row state keyed by data index. The entries outlive the row views, so a recycled view can
     * be refilled with the right item's state.
     */
    private Map<Integer, List<String>> pathLists = new HashMap<>();
    private Map<Integer, String> contentTexts = new HashMap<>();
    /**
     * A rating id is stored only when a button becomes checked; an uncheck leaves the last id in
     * place.
     */
    private Map<Integer, Integer> checkedIds = new HashMap<>();


    private ImageDeleteItemClickListener imageDeleteListener;
    private ImageItemClickListener imageListener;
    private GoodCheckChangeListener goodCheckChangeListener;
    private SecondaryCheckChangeListener secondaryCheckChangeListener;
    private BadCheckChangeListener badCheckChangeListener;
    private com.zalrofen.moreshopping.adapter.CommentAdapter.EditTextTextChanged editTextTextChanged;

    /**
     * The inflater is built once from the given context and reused for every goods row.
     */
    public CommentAdapter(List<MyOrderBean.ListBean.ShopOrderGoodsListBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    private LayoutInflater mLayoutInflater;

    @Override
    public CommentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the one stored view, so each may appear at most once in
        // the list; addHeaderView and addFooterView enforce this.
        if (viewType == TYPE_FOOTER) {
            return new MyViewHolder(VIEW_FOOTER);
        } else if (viewType == TYPE_HEADER) {
            return new MyViewHolder(VIEW_HEADER);
        }
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_recycler_comment, parent, false));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Header and footer rows carry no goods data and need no binding.
        if (isHeaderView(position) || isFooterView(position)) {
            return;
        }

        // Turns the adapter position into a data index: with a header, position 1 binds
        // datas.get(0). All map keys and callback positions below use this index.
        if (haveHeaderView()) {
            position--;
        }


        // The views are looked up on every bind because MyViewHolder caches none of them.
        tvPicture = (ImageView) holder.itemView.findViewById(R.id.tv_item_comment_picture);
        rbtnGood = (RadioButton) holder.itemView.findViewById(R.id.rbtn_item_comment_good);
        rbtnSecondary = (RadioButton) holder.itemView.findViewById(R.id.rbtn_item_comment_secondary);
        rbtnBad = (RadioButton) holder.itemView.findViewById(R.id.rbtn_item_comment_bad);
        edContent = (EditText) holder.itemView.findViewById(R.id.ed_item_comment_content);
        recyclerviewImgae = (RecyclerView) holder.itemView.findViewById(R.id.recyclerview_item_comment_imgae);

        MyOrderBean.ListBean.ShopOrderGoodsListBean listBean = datas.get(position);

        // The drawable is shown instead if the picture fails to load.
        Glide.with(mContext).load(listBean.getGoodsPicture()).error(R.drawable.pp_shoes).into(tvPicture);
        // A data index gets its path list once; later binds reuse the same list, so images chosen
        // for an item survive scrolling.
        List<String> pathList = pathLists.get(position);
        if (pathList == null) {
            pathList = new ArrayList<>();
            pathLists.put(position, pathList);
        }
        // Each bind makes a fresh ImageAdapter over the goods item's kept path list. The callbacks
        // hand that list to the listeners so they can fill it.
        final ImageAdapter mImageAdapter = new ImageAdapter(mContext, pathList);
        recyclerviewImgae.setAdapter(mImageAdapter);
        // Images are laid out three per row, top to bottom.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 3);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerviewImgae.setLayoutManager(mGridLayoutManager);

        // Must come after the view lookups above, because the listeners are attached to the fields
        // just assigned.
        onItemClick(pathList, mImageAdapter, position);
    }

    /**
     * Attaches the row's callbacks. Each listener captures position, the data index, so a recycled
     * view that is bound again gets new listeners carrying its new index.
     */
    private void onItemClick(final List<String> pathList, final ImageAdapter mImageAdapter, final int position) {
        mImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int item_position) {
                // Reports the goods row's data index rather than item_position, the tapped image's
                // index.
                if (imageListener != null)
                    imageListener.onImageItemClickListener(mImageAdapter, pathList, view, position);
            }

            @Override
            public boolean onItemLongClickListener(int position) {
                // Long clicks are not consumed.
                return false;
            }
        });
        mImageAdapter.setDeleteItemClickListener(new ImageAdapter.DeleteItemClickListener() {
            @Override
            public void deleteItemClickListener(View view, int imagePosition) {

                // Passes both the tapped image's index in the grid and the goods row's data index.
                if (imageDeleteListener != null)
                    imageDeleteListener.onImageDeleteItemClickListener(mImageAdapter, pathList, view, imagePosition, position);
            }
        });

        rbtnGood.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check records the id, so the map keeps the rating last chosen. The
                // listener is told of both checks and unchecks.
                if (isChecked)
                    checkedIds.put(position, buttonView.getId());
                if (goodCheckChangeListener != null)
                    goodCheckChangeListener.GoodCheckChangeListener(buttonView, isChecked, position);
            }
        });
        rbtnSecondary.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    checkedIds.put(position, buttonView.getId());
                if (secondaryCheckChangeListener != null)
                    secondaryCheckChangeListener.SecondaryCheckChangeListener(buttonView, isChecked, position);
            }
        });
        rbtnBad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    checkedIds.put(position, buttonView.getId());
                if (badCheckChangeListener != null)
                    badCheckChangeListener.BadCheckChangeListener(buttonView, isChecked, position);
            }
        });

        // The previous bind's watcher is kept in a tag on the EditText. It must be removed before
        // the setText below; otherwise setting this row's text would fire it and write into the
        // previous item's entry.
        Object oldWatcher = edContent.getTag(R.id.ed_item_comment_content);
        if (oldWatcher instanceof TextWatcher) {
            edContent.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // A recycled row shows this goods item's own text and rating, not the previous item's.
        edContent.setText(contentTexts.get(position));
        // The rating is restored after the radio listeners are set, so any check callbacks this
        // triggers report this row's index. The cast requires the three buttons to share a
        // RadioGroup as their direct parent.
        Integer checkedId = checkedIds.get(position);
        if (checkedId == null) {
            ((RadioGroup) rbtnGood.getParent()).clearCheck();
        } else {
            ((RadioGroup) rbtnGood.getParent()).check(checkedId);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit stores the whole text under this data index, so contentTexts holds
                // the latest text of each edited item.
                contentTexts.put(position, s.toString());
                if (editTextTextChanged != null) {
                    editTextTextChanged.EditTextTextChanged(s, position);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // Tagging the watcher lets the next bind of this view find and remove it.
        edContent.setTag(R.id.ed_item_comment_content, watcher);
        edContent.addTextChangedListener(watcher);

    }


    @Override
    public int getItemCount() {
        // Data rows plus one each for header and footer; for example, 3 goods with both gives 5.
        int count = (datas == null ? 0 : datas.size());
        if (VIEW_FOOTER != null) {
            count++;
        }

        if (VIEW_HEADER != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Header and footer are checked first; every other position is a goods row.
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        } else if (isFooterView(position)) {
            return TYPE_FOOTER;
        }

        return com.zalrofen.moreshopping.adapter.CommentAdapter.TYPE_NORMAL;

    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // Keeps only the first RecyclerView the adapter is attached to. The span lookup is
            // installed here as well, because a header or footer may have been added before the
            // attach.
            if (mRecyclerView == null && mRecyclerView != recyclerView) {
                mRecyclerView = recyclerView;
            }
            ifGridLayoutManager();
        } catch (Exception e) {
            // Failures are printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Inflates with no parent, so the view gets no layout params from a container.
     */
    private View getLayout(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public void addHeaderView(View headerView) {
        // Only one header is allowed; a second call throws.
        if (haveHeaderView()) {
            throw new IllegalStateException("hearview has already exists!");
        }
        VIEW_HEADER = headerView;
        ifGridLayoutManager();
        // The header always sits at adapter position 0.
        notifyItemInserted(0);
    }

    public void addFooterView(View footerView) {
        if (haveFooterView()) {
            throw new IllegalStateException("footerView has already exists!");
        }
        // The footer is given full width and its own content height before it is stored.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
        VIEW_FOOTER = footerView;
        ifGridLayoutManager();
        // Runs after VIEW_FOOTER is set, so the count already includes the footer and this is the
        // last position.
        notifyItemInserted(getItemCount() - 1);
    }

    // Header and footer span the full grid width
    private void ifGridLayoutManager() {
        // Before the adapter is attached there is no layout manager to update;
        // onAttachedToRecyclerView installs the lookup later.
        if (mRecyclerView == null) return;
        final RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 3 spans, for example, the header and footer each take 3 and every goods
                    // row takes 1.
                    return (isHeaderView(position) || isFooterView(position)) ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }
    }


    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    public boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFooterView(int position) {
        // The footer is always the last position, computed from the current count.
        return haveFooterView() && position == getItemCount() - 1;
    }

    /**
     * Holds only the item view; the row's views are found again on each bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {


        public MyViewHolder(View itemView) {
            super(itemView);

        }

    }



    /**
     * Called on each text change in a row's comment box, with the whole text and the data index.
     */
    public interface EditTextTextChanged {
        void EditTextTextChanged(CharSequence editText, int position);
    }

    /**
     * A null listener turns the callback off, since every call site checks for null first.
     */
    public void setEditTextTextChanged(EditTextTextChanged editTextTextChanged) {
        this.editTextTextChanged = editTextTextChanged;
    }


    /**
     * Rating callbacks fire for both checks and unchecks of one button; position is the data
     * index.
     */
    public interface GoodCheckChangeListener {
        void GoodCheckChangeListener(View view, boolean isChecked, int position);
    }

    public void setGoodCheckChangeListener(GoodCheckChangeListener goodCheckChangeListener) {
        this.goodCheckChangeListener = goodCheckChangeListener;
    }


    public interface SecondaryCheckChangeListener {
        void SecondaryCheckChangeListener(View view, boolean isChecked, int position);
    }

    public void setSecondaryCheckChangeListener(SecondaryCheckChangeListener secondaryCheckChangeListener) {
        this.secondaryCheckChangeListener = secondaryCheckChangeListener;
    }


    public interface BadCheckChangeListener {
        void BadCheckChangeListener(View view, boolean isChecked, int position);
    }

    public void setBadCheckChangeListener(BadCheckChangeListener badCheckChangeListener) {
        this.badCheckChangeListener = badCheckChangeListener;
    }

    public void setImageItemClickListener(ImageItemClickListener listener) {
        this.imageListener = listener;
    }

    /**
     * pathList is the stored list for the goods row at position, which is the data index.
     */
    public interface ImageItemClickListener {
        void onImageItemClickListener(ImageAdapter imageAdapter, List<String> pathList, View view, int position);
    }

    public void setImageDeleteItemClickListener(ImageDeleteItemClickListener listener) {
        this.imageDeleteListener = listener;
    }

    /**
     * imagePostion is the image's index in the row's grid; position is the goods row's data index.
     */
    public interface ImageDeleteItemClickListener {
        void onImageDeleteItemClickListener(ImageAdapter imageAdapter, List<String> pathList, View view, int imagePostion, int position);
    }
}
