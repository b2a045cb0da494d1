/*
 * Plain data holder for one user account, with private fields reached only through getters and
 * setters that pass values through unchanged. The eight-argument constructor fills uid, account,
 * nickname, Integration, vipMoney, uservip, lastLoginTime and Avatar. Diamonds, expirationTime,
 * oType and telphone stay null or 0 until their setters run.
 */
package com.bravedor.reader.db;

/**
 *  用户类
 */
public class User {

    private Long uid;

    private String account;

    private String nickname;

    /**
     * Integration is a Double, and Diamonds and vipMoney are Long. All are boxed, so each reads
     * null until assigned, and unboxing an unset one throws NullPointerException.
     */
    private Double  Integration;
    private Long  Diamonds;
    private Long vipMoney;

    private Integer uservip;

    private String expirationTime;

    /**
     * A primitive int, so getoType returns 0 rather than null when nothing was set.
     */
    private int oType;

    private String lastLoginTime;

    private String Avatar;

    private String telphone;

    public User() {
    }

    public User(Long uid) {
        this.uid = uid;
    }

    public User(Long uid, String account, String nickname, Double integration, Long vipMoney, Integer uservip, String lastLoginTime, String avatar) {
        this.uid = uid;
        this.account = account;
        this.nickname = nickname;
        // The lower-case parameters integration and avatar are stored in the capitalized fields
        // Integration and Avatar.
        this.Integration = integration;
        this.vipMoney = vipMoney;
        this.uservip = uservip;
        this.lastLoginTime = lastLoginTime;
        this.Avatar = avatar;
    }

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return Avatar;
    }


    public Long getDiamonds() {
        return Diamonds;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public Double getIntegration() {
        return Integration;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTelphone() {
        return telphone;
    }

    public Long getUid() {
        return uid;
    }

    public Integer getUservip() {
        return uservip;
    }

    public Long getVipMoney() {
        return vipMoney;
    }

    public int getoType() {
        return oType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public void setDiamonds(Long diamonds) {
        Diamonds = diamonds;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setIntegration(Double integration) {
        Integration = integration;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUservip(Integer uservip) {
        this.uservip = uservip;
    }

    public void setVipMoney(Long vipMoney) {
        this.vipMoney = vipMoney;
    }

    public void setoType(int oType) {
        this.oType = oType;
    }

}
