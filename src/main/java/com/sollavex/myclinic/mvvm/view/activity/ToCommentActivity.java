/*
 * Shows a comment editor that callers open for a result. intoActivityForResult passes the origin,
 * topic id and comment area as int extras. ToCommentViewModel gets both the activity and the
 * binding, and results from screens it opens come back through onActivityResult.
 */
package com.sollavex.myclinic.mvvm.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.CommentEditBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ToCommentViewModel;

public class ToCommentActivity extends BaseActivity {
    private ToCommentViewModel toCommentViewModel;

    /**
     * Two distinct int codes offered to callers: CHILD_COMMENT is 0 and PARENT_COMMENT is 1.
     */
    public static final int CHILD_COMMENT = 0;
    public static final int PARENT_COMMENT = 1;

    public static void intoActivityForResult(Activity activity, int from, int topicId, int commentArea, int requestCode) {
        Intent intent = new Intent(activity, ToCommentActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("topicId", topicId);
        intent.putExtra("commentArea", commentArea);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommentEditBinding toComment = DataBindingUtil.setContentView(this, R.layout.activity_to_comment);
        toCommentViewModel = new ToCommentViewModel(this, toComment);
        toComment.setViewModel(toCommentViewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No null check is needed here, because toCommentViewModel is set in onCreate, which runs
        // before any result is delivered.
        toCommentViewModel.onActivityResult(requestCode, resultCode, data);
    }
}
