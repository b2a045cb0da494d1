package com.bravedor.reader.api;

import android.content.Context;
import android.util.Log;

import com.b.a.a.g;
import com.b.a.a.t;
import com.b.a.a.u;

public class UserApi extends BaseApi {

    private static UserApi instance = new UserApi();
    private Context context;

    public static UserApi getInstance(Context context) {
        if (instance.context == null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    private UserApi() {

    }

    public t logPay(int page, int type, g responseHandler) {

        CommonParams params = new CommonParams();
        params.setPageIndex(page);
        params.a("id", type);
        return postAppend("qw/logPay", params, responseHandler);
    }

    /**
     * 购买记录
     */
    public t logOrder(int page, g responseHandler) {
        CommonParams params = new CommonParams();
        params.setPageIndex(page);
        return postAppend("member/logOrder", params, responseHandler);
    }

    /**
     * 绑定手机
     */
    public t bindPhone(int type, String phone, String code, g responseHandler) {
        AppParams params = new AppParams();
        params.a("id", type);
        params.a("code", code);
        params.a("tel", phone);
        return postAppend("member/BingPhone", params, responseHandler);
    }

    public t addBookcase(long bookId, long chapterId, g responseHandler) {

        AppParams params = new AppParams();
        params.a("bid", bookId);
        params.a("cid", chapterId);
        return getBase("member/addBookCase", params, responseHandler);
    }

    /**
     * 添加书架
     */
    public t addBookcaseSingle(long bookId, g responseHandler) {
        AppParams params = new AppParams();
        params.a("bid", bookId);
        return getBase("member/addBookCase", params, responseHandler);
    }

    /**
     * 添加书签
     */
    public t addMark(long bookId, long chapterId, g responseHandler) {
        AppParams params = new AppParams();
        params.a("bid", bookId);
        params.a("cid", chapterId);
        return getBase("member/addMark", params, responseHandler);
    }
    /**
     * 移出书架
     */
    public t delBookcase(long bookId, g responseHandler) {
        AppParams params = new AppParams();
        params.a("bid", bookId);
        return getBase("member/delBookCase", params, responseHandler);
    }

    /**
     * 游客注册
     */
    public t tourist(g responseHandler) {

        CommonParams params = new CommonParams();
        Log.i("VVVV", "注册==");
        return postAppend("qw/tourist", params, responseHandler);
    }

    /**
     * 设备配置信息上传
     */
    public t registerDevice(u params, g responseHandler) {
        return postAppend("qw/Device", params, responseHandler);
    }

    /**
     * 发送验证码
     */
    public t sendCode(String tel, int iType, g responseHandler) {
        AppParams params = new AppParams();
        params.a("tel", tel);
        params.a("iType", iType);
        return postAppend("member/sendCode", params, responseHandler);
    }

    /**
     * 激活
     */
    public t activate(g responseHandler) {
        return postBase("member/Activation", new CommonParams(), responseHandler);
    }

    /**
     * 联合开发授权登陆
     */
    public t oauthLogin(String union_id, g responseHandler) {

        CommonParams params = new CommonParams();
        params.a("otype", "4");
        params.a("union_id", union_id);
        params.a("open_id", "AA");
        params.a("access_token", "sss");
        params.a("nickname", "dd");
        params.a("avatar", "d");

        return postBase("qw/OAuth", params, responseHandler);
    }

    /**
     * 通过oauth登陆执行绑定的方法
     */
    public t oauthMember(String openId, String access_token, int otype, String nickname, String avatar,
                                     boolean gender, g responseHandler) {
        CommonParams params = new CommonParams();
        params.a("open_id", openId);
        params.a("access_token", access_token);
        params.a("otype", otype);
        params.a("nickname", nickname);
        params.a("avatar", avatar);
        params.a("gender", Boolean.valueOf(gender));
        return postAppend("member/OAuth", params, responseHandler);
    }

    /**
     * 手机号注册时验证验证码
     */
    public t validateCode(String tel, String code, long id, g responseHandler) {
        AppParams params = new AppParams();
        params.a("tel", tel);
        params.a("code", code);
        params.a("id", id);
        return postAppend("member/validateCode", params, responseHandler);
    }

    /**
     * 手机号注册更改密码
     */
    public t editPwdByCode(String tel, String code, String n_pwd, long id, g responseHandler) {
        AppParams params = new AppParams();
        params.a("code", code);
        params.a("tel", tel);
        params.a("n_pwd", n_pwd);
        params.a("id", id);
        return postAppend("member/editPwdByCode", params, responseHandler);
    }

    /**
     * 获取用户信息
     */
    public t getUserInfo(g responseHandler) {
        return postAppend("member/Info", new CommonParams(), responseHandler);
    }

    /**
     * 账号密码登录
     */
    public t login(String account, String pwd, g responseHandler) {
        CommonParams params = new CommonParams();
        params.a("account", account);
        params.a("pwd", pwd);
        return postAppend("member/Login", params, responseHandler);
    }

    /**
     * 账号注册
     */
    public t register(String account, String pwd, String pwd_r, g responseHandler) {
        CommonParams params = new CommonParams();
        params.a("account", account);
        params.a("pwd", pwd);
        params.a("pwd_r", pwd_r);
        return postBase("member/Register", params, responseHandler);
    }

    /**
     * 第三方登录
     */
    public t oauthQw(String open_id, String access_token, String nickname, String avatar, String union_id, g responseHandler) {
        CommonParams params = new CommonParams();
        params.a("access_token", access_token);
        params.a("open_id", open_id);
        params.a("nickname", nickname);
        params.a("otype", "4");
        params.a("avatar", avatar);
        params.a("union_id", union_id);
        return postAppend("qw/OAuth", params, responseHandler);
    }

    /**
     * 第三方账号绑定
     */
    public t bindAccount(String union_id, String open_id, String access_token, String Avatar, String nickname, String Gender, g responseHandler) {
        CommonParams params = new CommonParams();
        params.a("union_id", union_id);
        params.a("open_id", open_id);
        params.a("oType", "4");
        params.a("access_token", access_token);
        params.a("Avatar", Avatar);
        params.a("nickname", nickname);
        params.a("Gender", Gender);
        return postAppend("qw/BindAccount", params, responseHandler);
    }

    /**
     * 读书号账号绑定
     */
    public t bindAccountByPwd(String account, String pwd, g responseHandler) {
        CommonParams params = new CommonParams();
        params.a("account", account);
        params.a("pwd", pwd);
        params.a("oType", "0");
        return postAppend("qw/BindAccount", params, responseHandler);
    }

    /**
     * 修改密码
     */
    public t changePwd(String pwd, String n_pwd, String n_pwd_r, g responseHandler) {
        CommonParams params = new CommonParams();
        params.a("pwd", pwd);
        params.a("n_pwd", n_pwd);
        params.a("n_pwd_r", n_pwd_r);
        return postBase("member/editPwd", params, responseHandler);
    }

    /**
     * 按指定类型绑定第三方账号
     */
    public t bindAccountOAuth(String oType, String open_id, String access_token, String Avatar, String nickname, String Gender,g responseHandler) {
        CommonParams params = new CommonParams();
        params.a("open_id", open_id);
        params.a("oType", oType);
        params.a("access_token", access_token);
        params.a("Avatar", Avatar);
        params.a("nickname", nickname);
        params.a("Gender", Gender);
        return postAppend("qw/BindAccount", params, responseHandler);
    }

    /**
     * 获取收支明细列表
     */
    public t getPropList(int PageIndex, g responseHandler) {
        CommonParams params = new CommonParams();
        params.setPageIndex(PageIndex);
        return postAppend("member/PropList", params, responseHandler);
    }

    /**
     * 获取书架信息
     */
    public t getBookcasePage(int pageIndex, g responseHandler){
        AppParams params = new AppParams();
        params.a("pageIndex",pageIndex);
        return postAppend("member/bookcase", params, responseHandler);
    }

    /**
     * 获取自动购买的书籍
     */
    public t getAutoBuyLog(g responseHandler) {
        AppParams params = new AppParams();
        params.a("pagesize", 40);
        return getBase("member/logAutoBuy", params, responseHandler);
    }

    /**
     * 取消自动购买
     */
    public t delAutoBuy(long bookId, g responseHandler) {
        AppParams params = new AppParams();
        params.a("bid", bookId);
        return getBase("member/delAutoBuy", params, responseHandler);
    }

    public t giveProps(g responseHandler) {
        AppParams params = new AppParams();
        params.a("pagesize", 40);
        return postAppend("member/give", params, responseHandler);
    }
    
    /**
     * 圈子首页
     */
    public t getTopic(int PageIndex, g responseHandler) {
        CommonParams params = new CommonParams();
        params.setPageIndex(PageIndex);
        return postAppend("member/topic", params, responseHandler);
    }
    
    /**
     * 用户签到
     */
    public t signIn(g responseHandler) {
        return postAppend("member/sign", new AppParams(), responseHandler);
    }
    
    public t userSign(g responseHandler){
        return postAppend("member/usersign", new AppParams(), responseHandler);
    }
    
    /**
     * 推送消息接口
     */
    public t sendSystemMessage(String content, String title, g responseHandler){
        AppParams params = new AppParams();
        params.a("content", content);
        params.a("title", title);
        return postAppend("member/sendSys",params, responseHandler);
    }

}
