/*
 * Edits one profile text value in one of three modes, chosen by the "type" intent extra: real
 * name, nickname, or a generic field. In the generic mode the title comes from the "realName"
 * extra and the starting text from "content". A real name or nickname must pass stringFilter and a
 * 2 to 16 character check. It is then written to SettingPre at once and sent with the rest of the
 * stored profile through UserApi.editUser, and previousName lets a failed request undo that write.
 * The generic mode returns the text as the "name" result without any request.
 */
package com.obvotix.antique.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.user.EditUserResponse;
import com.obvotix.antique.entity.resquest.user.EditUserRequest;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 修改昵称界面
 */

public class UINickname extends MyBaseActivity {
    @BindView(R.id.txt_action_title)
    TextView txtActionTitle;
    @BindView(R.id.txt_action_right)
    TextView txtActionRight;
    @BindView(R.id.edit_nicename)
    EditText editNickname;
    private String content;
    private String realName;
    private String type;
    /**
     * The stored value from before an edit; it is used only to restore SettingPre when the request
     * fails.
     */
    private String previousName;

    /**
     * 过滤特殊字符
     */

    public static String stringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[^(a-zA-Z0-9_\u4E00-\u9FA5)]";
        // Everything outside ASCII letters, digits, underscore and the CJK range 4E00-9FA5 is
        // removed, including spaces. The parentheses sit inside the brackets as literals, so they
        // are kept too. For example, "Tom! 猫" becomes "Tom猫".
        Pattern p = Pattern.compile(regEx);
        return p.matcher(str).replaceAll("").trim();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.ui_nickname);
        realName = getIntent().getStringExtra("realName");
        type = getIntent().getStringExtra("type");
        if (TextUtils.equals(type, "realName")) {
            initTitle("真实姓名修改", "完成");
        } else if (TextUtils.equals(type, "nickName")) {
            initTitle("昵称修改", "完成");
        } else {
            // In this mode the "realName" extra is used as the screen title, not as a name.
            initTitle(realName, "完成");
            content = getIntent().getStringExtra("content");
        }
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (TextUtils.equals(type, "realName")) {
            editNickname.setHint("请输入真实姓名");
            editNickname.setText(getIntent().getStringExtra("realName"));
        } else if (TextUtils.equals(type, "nickName")) {
            editNickname.setText(getIntent().getStringExtra("nickName"));
        } else {
            editNickname.setText(content);
        }
        // Puts the cursor after the prefilled text.
        editNickname.setSelection(editNickname.length());
    }

    /**
     * 提交保存的用户资料
     */
    public void editNickName(String nickName) {
        // The request is built entirely from SettingPre, so the new value reaches the server only
        // because onViewClicked stores it there before calling this method. The other profile
        // fields are sent again as stored.
        EditUserRequest editUserRequest = new EditUserRequest();
        editUserRequest.setRealName(SettingPre.getRealName());
        editUserRequest.setDescription(SettingPre.getUserDesc());
        editUserRequest.setGenderType(SettingPre.getGenderType());
        editUserRequest.setLogo(SettingPre.getUserLogo());
        editUserRequest.setNickname(SettingPre.getNickName());
        editUserRequest.setPhone(SettingPre.getUserPhone());
        editUserRequest.setEmail(SettingPre.getEmail());
        UserApi.editUser(editUserRequest).subscribe(new MySubscriber<EditUserResponse>() {

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(UINickname.this, "加载中");
            }

            @Override
            protected void error(int errorCode) {
                // On failure the button is enabled again, and the early SettingPre write is undone
                // with the value saved before the call.
                txtActionRight.setEnabled(true);
                dissMissLoadingDialog();
                if (TextUtils.equals(type, "realName")) {
                    SettingPre.setRealName(previousName);
                } else {
                    SettingPre.setNickName(previousName);
                }
            }

            @Override
            protected void onSuccess(EditUserResponse simpleResponse) {
                // The result goes back under "nickname" in both modes and holds the trimmed edited
                // text.
                txtActionRight.setEnabled(true);
                dissMissLoadingDialog();
                showToast("操作成功");
                Intent intent = new Intent();
                intent.putExtra("nickname", editNickname.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.txt_action_right, R.id.tv_delete})
    public void onViewClicked(View view) {
        // A second tap in quick succession is ignored, so one edit is not submitted twice.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_action_right:
                if (editNickname.getText().length() == 0) {
                    showToast("内容不能为空，请重新输入！");
                    return;
                }
                String str = stringFilter(editNickname.getText().toString().trim());
                // Input is valid only if filtering changes nothing, so any removed character or
                // surrounding space rejects it. For example, "ab c" filters to "abc" and fails,
                // while "abc" passes. The length in UTF-16 chars must also be 2 to 16.
                if (TextUtils.equals(type, "realName")) {
                    if (!TextUtils.equals(editNickname.getText().toString(), str) || editNickname.getText().length() < 2 || editNickname.getText().length() > 16) {
                        showToast("真实姓名只能是2-16位汉字、英文、数字!");
                        return;
                    }
                } else if (TextUtils.equals(type, "nickName")) {
                    if (!TextUtils.equals(editNickname.getText().toString(), str) || editNickname.getText().length() < 2 || editNickname.getText().length() > 16) {
                        showToast("昵称只能是2-16位汉字、英文、数字!");
                        return;
                    }
                }
                // SettingPre is updated before the request because editNickName reads the value
                // from there. The button stays disabled until the request finishes.
                if (TextUtils.equals(type, "realName")) {
                    txtActionRight.setEnabled(false);
                    previousName = SettingPre.getRealName();
                    SettingPre.setRealName(editNickname.getText().toString());
                    editNickName(editNickname.getText().toString().trim());
                } else if (TextUtils.equals(type, "nickName")) {
                    previousName = SettingPre.getNickName();
                    SettingPre.setNickName(editNickname.getText().toString());
                    txtActionRight.setEnabled(false);
                    editNickName(editNickname.getText().toString().trim());
                } else {
                    // The generic mode skips the character and length rules; only the empty check
                    // above applies.
                    Intent intent = new Intent();
                    intent.putExtra("name", editNickname.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            case R.id.tv_delete:
                // This only clears the field; nothing is saved until the right-hand action is
                // tapped.
                editNickname.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
