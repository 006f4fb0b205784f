/*
 * Shows recommended content for a product: newInstance packs the product id and a list of
 * ContentModel into the arguments. onCreateView loads them, attaches a footer linking to the full
 * content list, and then fills or hides the ListView. Tapping a row opens a content detail page.
 * The like and comment buttons in rows report back through messageCallback, which either posts a
 * like and refreshes the row from the reply, or opens the comment list for that item.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.adapter.ContentAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Likes;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.model.ContentModel;
import com.sollavex.myclinic.mvvm.view.activity.ClinicContentDetailActivity;
import com.sollavex.myclinic.mvvm.view.activity.ClinicContentListActivity;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.MainCommentListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailRecomendFragment extends BaseFragment {

    private int gId;//商品ID
    private List<ContentModel> contentList = new ArrayList<>();

    private ListView contentListView;
    private TextView emptyShowTv;
    private ContentAdapter contentAdapter;

    public static DetailRecomendFragment newInstance(int gId, List<ContentModel> datas)
    {
        DetailRecomendFragment fragment = new DetailRecomendFragment();
        Bundle bdl = new Bundle();
        bdl.putInt("gId", gId);
        // The passed list object must itself be Serializable, otherwise this cast throws
        // ClassCastException.
        bdl.putSerializable("contentList",(Serializable)datas);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout = inflater.inflate(R.layout.fragment_detail_recomend, container, false);

        loadArguments();//加载传递过来的参数
        // createHeadView runs first because its footer is an argument to initViews; the footer is
        // added whether or not any content exists, though it is only seen while the list is
        // visible.
        initViews(layout,createHeadView());//初始化View
        // Must follow initViews, since it uses contentListView and emptyShowTv.
        updateContentView();//更新

        return layout;
    }

    /**
     * 创建底部查看更多为您推荐视图
     */
    private View createHeadView() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.head_view_page, null);
        TextView moreTv = (TextView) layout.findViewById(R.id.more_tv);
        moreTv.setText("查看更多为您推荐");
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClinicContentListActivity.intoActivity(mContext, "内容列表",gId);
            }
        });
        return layout;
    }

    /**
     * 界面初始化
     * @param layout Fragment View
     * @param headView ListView  底部View
     */
    private void initViews(View layout,View headView) {
        contentListView = (ListView)layout.findViewById(R.id.content_list);
        emptyShowTv = (TextView)layout.findViewById(R.id.empty_show_tv);

        // The footer follows the last content row, so its position equals contentList.size().
        contentListView.addFooterView(headView);
    }

    /**
     * 加载Fragment从上一个页面传递过来的参数
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            gId = bundle.getInt("gId");
            List<ContentModel> datas = (List<ContentModel>) bundle.getSerializable("contentList");
            // An empty or absent list keeps contentList as it was, which for a new fragment makes
            // updateContentView show the empty text.
            if(datas != null && datas.size() != 0) {
                contentList.clear();
                contentList.addAll(datas);
            }

        }
    }

    /**
     * 更新内容列表
     */
    private void updateContentView() {
        // contentList is assigned once at its declaration and only cleared and refilled, so the
        // size test alone picks the branch.
        if(contentList != null && contentList.size() != 0){
            contentListView.setVisibility(View.VISIBLE);
            emptyShowTv.setVisibility(View.GONE);


            // The adapter shares contentList, so likeContent's updates appear after
            // notifyDataSetChanged.
            contentAdapter = new ContentAdapter(mContext, contentList,messageCallback);
            contentListView.setAdapter(contentAdapter);

            contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position also counts the footer: with 3 items the footer is at position 3,
                    // which fails position < size, so tapping it opens nothing here.
                    if (contentList != null && contentList.size() > 0 && position < contentList.size()) {
                        ContentModel content = contentList.get(position);
                        //跳转到内容详情
                        ClinicContentDetailActivity.intoActivity(mContext, content);
                    }
                }
            });
        }else{
            contentListView.setVisibility(View.GONE);
            emptyShowTv.setVisibility(View.VISIBLE);
        }
    }


    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only the codes 10 and 20 are acted on, and other codes pass through untouched; both
            // cases need msg.obj to hold an Integer row position.
            switch (msg.what) {
                //点赞
                case 10:
                    int position = (int) msg.obj;
                    likeContent(position);
                    break;
                //评论点击事件
                case 20:
                    int index = (int) msg.obj;
                    // The row position is turned into that content's aid, and the comment list is
                    // opened for that aid.
                    int aId = contentList.get(index).getAid();
                    //跳转评论页面
                    MainCommentListActivity.startForResult((Activity)mContext, aId, 1,20);
                    break;
            }
            return false;
        }
    };

    /**
     * ListView Item 中点赞按钮被点击事件
     * @param position ListView中按钮点击位置编号
     */
    private void likeContent(final int position) {
        HashMap<String, Integer> contentBodyMap = new HashMap<>();
        //按照接口要求需要把“内容的ID”作为参数
        contentBodyMap.put("typeId", contentList.get(position).getAid());
        // likeType 1 is sent here, against 0 for comment likes in DetailCommentFragment.
        contentBodyMap.put("likeType", 1);

        // The request is asynchronous; on success the Likes count and status overwrite the fields
        // of the item at the position captured at tap time, and the list redraws. A null Likes
        // changes nothing.
        HttpCall.getApiService(mContext).likes(contentBodyMap).enqueue(new HttpCallBack2(mContext) {
            @Override
            public void onSuccess(Object data) {
                Likes likes = (Likes) data;
                updateLikesStatus(likes);
            }


            public void updateLikesStatus(Likes likes) {
                if (likes != null) {
                    contentList.get(position).setLikesNumber(likes.count);
                    contentList.get(position).setLikesStatus(likes.status);
                    contentAdapter.notifyDataSetChanged();
                }
            }
        });

    }

}
