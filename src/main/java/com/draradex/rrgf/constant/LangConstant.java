/*
 * Assigns fixed integer codes to app languages. Base languages take 0 to 11, and regional variants
 * take three-digit codes whose hundreds digit is the base language: 101–105 for Chinese
 * (LANGUAGE_ZH = 1) and 201–213 for English (LANGUAGE_EN = 2).
 */
package com.draradex.rrgf.constant;

/**
 * A variant's base language follows from integer division by 100, e.g. 205 / 100 = 2 =
 * LANGUAGE_EN, while every base code divides to 0. A new variant fits this scheme as its base code
 * times 100 plus an unused two-digit suffix.
 */
public class LangConstant {

    /** 默认语言 **/
    public static final int LANGUAGE_DEFAULT = 0;

    /** 中文 **/
    public static final int LANGUAGE_ZH = 1;

    /** 英文 **/
    public static final int LANGUAGE_EN = 2;

    /** 阿拉伯语 **/
    public static final int LANGUAGE_AR = 3;

    /** 德语 **/
    public static final int LANGUAGE_DE = 4;

    /** 西班牙语 **/
    public static final int LANGUAGE_ES = 5;

    /** 法语 **/
    public static final int LANGUAGE_FR = 6;

    /** 意大利语 **/
    public static final int LANGUAGE_IT = 7;

    /** 俄语 **/
    public static final int LANGUAGE_RU = 8;

    /** 葡萄牙语 **/
    public static final int LANGUAGE_PT = 9;

    /** 瑞典 **/
    public static final int LANGUAGE_SV = 10;

    /** 荷兰 **/
    public static final int LANGUAGE_NL = 11;

    /** 中文：简体 **/
    public static final int LANGUAGE_ZH_CN = 101;

    /** 中文：繁体 **/
    public static final int LANGUAGE_ZH_HK = 102;

    /** 中文：澳门 **/
    public static final int LANGUAGE_ZH_MO = 103;

    /** 中文：新加坡 **/
    public static final int LANGUAGE_ZH_SG = 104;

    /** 中文：台湾 **/
    public static final int LANGUAGE_ZH_TW = 105;

    /** 英文：澳大利亚语 **/
    public static final int LANGUAGE_EN_AU = 201;

    /** 英文：伯利兹语 **/
    public static final int LANGUAGE_EN_BZ = 202;

    /** 英文：加拿大语 **/
    public static final int LANGUAGE_EN_CA = 203;

    /** 英文：克比语 **/
    public static final int LANGUAGE_EN_CB = 204;

    /** 英文：英国语 **/
    public static final int LANGUAGE_EN_GB = 205;

    /** 英文：爱尔兰语 **/
    public static final int LANGUAGE_EN_IE = 206;

    /** 英文：牙买加语 **/
    public static final int LANGUAGE_EN_JM = 207;

    /** 英文：新西兰语 **/
    public static final int LANGUAGE_EN_NZ = 208;

    /** 英文：菲律宾语 **/
    public static final int LANGUAGE_EN_PH = 209;

    /** 英文：特立尼达语 **/
    public static final int LANGUAGE_EN_TT = 210;

    /** 英文：美国语 **/
    public static final int LANGUAGE_EN_US = 211;

    /** 英文：南非语 **/
    public static final int LANGUAGE_EN_ZA = 212;

    /** 英文：津巴布韦语 **/
    public static final int LANGUAGE_EN_ZW = 213;
}
