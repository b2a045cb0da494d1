/*
 * Issues account, bookcase and membership requests through BaseApi. Nearly every method creates a
 * CommonParams or AppParams, adds its own keys and sends it to the base or append host.
 * registerDevice is the exception: it takes RequestParams built by the caller. Bookcase, bookmark
 * and auto-buy changes go as GET, so their values appear in the query string. Login, registration,
 * binding, codes and logs go as POST, so credentials stay in the body. The instance is shared
 * through getInstance.
 */
package com.bravedor.reader.api;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

public class UserApi extends BaseApi {

    private static UserApi instance = new UserApi();
    private Context context;

    /**
     * The first call must pass a non-null context; its application context is kept, and later
     * arguments are ignored.
     */
    public static UserApi getInstance(Context context) {
        if (instance.context == null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    private UserApi() {

    }

    public RequestHandle logPay(int page, int type, ResponseHandlerInterface responseHandler) {

        CommonParams params = new CommonParams();
        params.setPageIndex(page);
        // The type argument is sent under the key id, next to the page index from setPageIndex.
        params.put("id", type);
        return postAppend("qw/logPay", params, responseHandler);
    }

    /**
     * 购买记录
     */
    public RequestHandle logOrder(int page, ResponseHandlerInterface responseHandler) {
        CommonParams params = new CommonParams();
        params.setPageIndex(page);
        // Posted to the member path on the append host, while logPay uses the qw path.
        return postAppend("member/logOrder", params, responseHandler);
    }

    /**
     * 绑定手机
     */
    public RequestHandle bindPhone(long type, String phone, String code, ResponseHandlerInterface responseHandler) {
        AppParams params = new AppParams();
        // The binding type goes under id, and the phone number under tel.
        params.put("id", type);
        params.put("code", code);
        params.put("tel", phone);
        return postAppend("member/BingPhone", params, responseHandler);
    }

    public RequestHandle addBookcase(long bookId, long chapterId, ResponseHandlerInterface responseHandler) {

        AppParams params = new AppParams();
        params.put("bid", bookId);
        params.put("cid", chapterId);
        // Shares member/addBookCase with addBookcaseSingle; this variant also sends the chapter
        // id.
        return getBase("member/addBookCase", params, responseHandler);
    }

    /**
     * 添加书架
     */
    public RequestHandle addBookcaseSingle(long bookId, ResponseHandlerInterface responseHandler) {
        AppParams params = new AppParams();
        params.put("bid", bookId);
        // Same path as addBookcase but without cid, so only the book id is sent.
        return getBase("member/addBookCase", params, responseHandler);
    }

    /**
     * 添加书签
     */
    public RequestHandle addMark(long bookId, long chapterId, ResponseHandlerInterface responseHandler) {
        AppParams params = new AppParams();
        params.put("bid", bookId);
        params.put("cid", chapterId);
        // Sent as a GET, so the book and chapter ids appear in the query string.
        return getBase("member/addMark", params, responseHandler);
    }
    /**
     * 移出书架
     */
    public RequestHandle delBookcase(long bookId, ResponseHandlerInterface responseHandler) {
        AppParams params = new AppParams();
        params.put("bid", bookId);
        return getBase("member/delBookCase", params, responseHandler);
    }

    /**
     * 游客注册
     */
    public RequestHandle tourist(ResponseHandlerInterface responseHandler) {

        // Only the common fields are sent; uid is omitted when the current user has none.
        CommonParams params = new CommonParams();
        Log.i("VVVV", "注册==");
        return postAppend("qw/tourist", params, responseHandler);
    }

    /**
     * 设备配置信息上传
     */
    public RequestHandle registerDevice(RequestParams params, ResponseHandlerInterface responseHandler) {
        // Params built by the caller skip the CommonParams constructor. The channel, device and
        // token are therefore sent only if the caller adds them.
        return postAppend("qw/Device", params, responseHandler);
    }

    /**
     * 发送验证码
     */
    public RequestHandle sendCode(String tel, int iType, ResponseHandlerInterface responseHandler) {
        AppParams params = new AppParams();
        params.put("tel", tel);
        params.put("iType", iType);
        // The phone number goes under tel and the code type under iType. Each call sends one code
        // request.
        return postAppend("member/sendCode", params, responseHandler);
    }

    /**
     * 激活
     */
    public RequestHandle activate(ResponseHandlerInterface responseHandler) {
        // Posted to the base host with only the common fields.
        return postBase("member/Activation", new CommonParams(), responseHandler);
    }

    /**
     * 联合开发授权登陆
     */
    public RequestHandle oauthLogin(String union_id, ResponseHandlerInterface responseHandler) {

        // Only union_id comes from the caller; otype and the other fields are fixed strings. This
        // posts to the base host, while oauthQw sends the same qw/OAuth path to the append host.
        CommonParams params = new CommonParams();
        params.put("otype", "4");
        params.put("union_id", union_id);
        params.put("open_id", "AA");
        params.put("access_token", "sss");
        params.put("nickname", "dd");
        params.put("avatar", "d");

        return postBase("qw/OAuth", params, responseHandler);
    }

    /**
     * 通过oauth登陆执行绑定的方法
     */
    public RequestHandle oauthMember(String openId, String access_token, int otype, String nickname, String avatar,
                                     boolean gender, ResponseHandlerInterface responseHandler) {
        CommonParams params = new CommonParams();
        params.put("open_id", openId);
        params.put("access_token", access_token);
        params.put("otype", otype);
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        // Boolean.valueOf boxes the flag, which is sent as the text true or false.
        params.put("gender", Boolean.valueOf(gender));
        return postAppend("member/OAuth", params, responseHandler);
    }

    /**
     * 手机号注册时验证验证码
     */
    public RequestHandle validateCode(String tel, String code, long id, ResponseHandlerInterface responseHandler) {
        AppParams params = new AppParams();
        params.put("tel", tel);
        params.put("code", code);
        params.put("id", id);
        // The id value travels with the phone number and code, the same three keys that
        // editPwdByCode reuses.
        return postAppend("member/validateCode", params, responseHandler);
    }

    /**
     * 手机号注册更改密码
     */
    public RequestHandle editPwdByCode(String tel, String code, String n_pwd, long id, ResponseHandlerInterface responseHandler) {
        AppParams params = new AppParams();
        params.put("code", code);
        params.put("tel", tel);
        params.put("n_pwd", n_pwd);
        params.put("id", id);
        // The new password goes under n_pwd; there is no repeat field, unlike changePwd.
        return postAppend("member/editPwdByCode", params, responseHandler);
    }

    /**
     * 获取用户信息
     */
    public RequestHandle getUserInfo(ResponseHandlerInterface responseHandler) {
        // Posted with only the common fields, so the token selects which user's info comes back.
        return postAppend("member/Info", new CommonParams(), responseHandler);
    }

    /**
     * 账号密码登录
     */
    public RequestHandle login(String account, String pwd, ResponseHandlerInterface responseHandler) {
        CommonParams params = new CommonParams();
        params.put("account", account);
        params.put("pwd", pwd);
        // The account and password go in the POST body to the append host.
        return postAppend("member/Login", params, responseHandler);
    }

    /**
     * 账号注册
     */
    public RequestHandle register(String account, String pwd, String pwd_r, ResponseHandlerInterface responseHandler) {
        CommonParams params = new CommonParams();
        params.put("account", account);
        params.put("pwd", pwd);
        params.put("pwd_r", pwd_r);
        // Both password entries are posted to the base host. Nothing is compared on the client.
        return postBase("member/Register", params, responseHandler);
    }

    /**
     * 第三方登录
     */
    public RequestHandle oauthQw(String open_id, String access_token, String nickname, String avatar, String union_id, ResponseHandlerInterface responseHandler) {
        CommonParams params = new CommonParams();
        params.put("access_token", access_token);
        params.put("open_id", open_id);
        params.put("nickname", nickname);
        params.put("otype", "4");
        params.put("avatar", avatar);
        params.put("union_id", union_id);
        return postAppend("qw/OAuth", params, responseHandler);
    }

    /**
     * 第三方账号绑定
     */
    public RequestHandle bindAccount(String union_id, String open_id, String access_token, String Avatar, String nickname, String Gender, ResponseHandlerInterface responseHandler) {
        CommonParams params = new CommonParams();
        params.put("union_id", union_id);
        params.put("open_id", open_id);
        // The key here is oType with a capital T, while oauthQw and oauthMember use otype. The
        // fixed value "4" equals the otype sent by oauthQw.
        params.put("oType", "4");
        params.put("access_token", access_token);
        params.put("Avatar", Avatar);
        params.put("nickname", nickname);
        params.put("Gender", Gender);
        return postAppend("qw/BindAccount", params, responseHandler);
    }

    /**
     * 读书号账号绑定
     */
    public RequestHandle bindAccountByPwd(String account, String pwd, ResponseHandlerInterface responseHandler) {
        CommonParams params = new CommonParams();
        params.put("account", account);
        params.put("pwd", pwd);
        // Same path as bindAccount. It is told apart by oType "0" instead of "4" and by sending
        // account and pwd in place of the OAuth fields.
        params.put("oType", "0");
        return postAppend("qw/BindAccount", params, responseHandler);
    }

    /**
     * 修改密码
     */
    public RequestHandle changePwd(String pwd, String n_pwd, String n_pwd_r, ResponseHandlerInterface responseHandler) {
        CommonParams params = new CommonParams();
        params.put("pwd", pwd);
        params.put("n_pwd", n_pwd);
        params.put("n_pwd_r", n_pwd_r);
        // Posted to the base host with the current password and the new one twice.
        return postBase("member/editPwd", params, responseHandler);
    }

    /**
     * 按指定类型绑定第三方账号
     */
    public RequestHandle bindAccountOAuth(String oType, String open_id, String access_token, String Avatar, String nickname, String Gender,ResponseHandlerInterface responseHandler) {
        CommonParams params = new CommonParams();
        params.put("open_id", open_id);
        // Like bindAccount, except oType comes from the caller and no union_id is sent.
        params.put("oType", oType);
        params.put("access_token", access_token);
        params.put("Avatar", Avatar);
        params.put("nickname", nickname);
        params.put("Gender", Gender);
        return postAppend("qw/BindAccount", params, responseHandler);
    }

    /**
     * 获取收支明细列表
     */
    public RequestHandle getPropList(int PageIndex, ResponseHandlerInterface responseHandler) {
        CommonParams params = new CommonParams();
        // Uses setPageIndex, so the key is pageindex.
        params.setPageIndex(PageIndex);
        return postAppend("member/PropList", params, responseHandler);
    }

    /**
     * 获取书架信息
     */
    public RequestHandle getBookcasePage(int pageIndex, ResponseHandlerInterface responseHandler){
        AppParams params = new AppParams();
        // This key is pageIndex with a capital I, which is a different key from pageindex written
        // by setPageIndex.
        params.put("pageIndex",pageIndex);
        return postAppend("member/bookcase", params, responseHandler);
    }

    /**
     * 获取自动购买的书籍
     */
    public RequestHandle getAutoBuyLog(ResponseHandlerInterface responseHandler) {
        AppParams params = new AppParams();
        // The page size is fixed at 40 and no page index is sent.
        params.put("pagesize", 40);
        return getBase("member/logAutoBuy", params, responseHandler);
    }

    /**
     * 取消自动购买
     */
    public RequestHandle delAutoBuy(long bookId, ResponseHandlerInterface responseHandler) {
        AppParams params = new AppParams();
        params.put("bid", bookId);
        // Sent as a GET with just the book id added to the common fields.
        return getBase("member/delAutoBuy", params, responseHandler);
    }

    public RequestHandle giveProps(ResponseHandlerInterface responseHandler) {
        AppParams params = new AppParams();
        // Same fixed page size of 40 as getAutoBuyLog, but posted to the append host.
        params.put("pagesize", 40);
        return postAppend("member/give", params, responseHandler);
    }
    
    /**
     * 圈子首页
     */
    public RequestHandle getTopic(int PageIndex, ResponseHandlerInterface responseHandler) {
        CommonParams params = new CommonParams();
        params.setPageIndex(PageIndex);
        // Posted to member/topic with only a page index beyond the common fields.
        return postAppend("member/topic", params, responseHandler);
    }
    
    /**
     * 用户签到
     */
    public RequestHandle signIn(ResponseHandlerInterface responseHandler) {
        // Posts only the common fields to member/sign; userSign below uses member/usersign
        // instead.
        return postAppend("member/sign", new AppParams(), responseHandler);
    }
    
    public RequestHandle userSign(ResponseHandlerInterface responseHandler){
        // Posts the same empty AppParams shape to a separate member/usersign path.
        return postAppend("member/usersign", new AppParams(), responseHandler);
    }
    
    /**
     * 推送消息接口
     */
    public RequestHandle sendSystemMessage(String content, String title, ResponseHandlerInterface responseHandler){
        AppParams params = new AppParams();
        params.put("content", content);
        params.put("title", title);
        // The content and title go in the POST body with the common fields.
        return postAppend("member/sendSys",params, responseHandler);
    }

}
