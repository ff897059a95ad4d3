/*
 * Fixed list of provinces, each pairing a Vietnamese display name with a short code.
 */
package com.zenravio.mydating.sodo.enums;

public enum Province {
    /**
     * Codes start with one of three prefixes: MB_ (5 constants), MN_ (21) and MT_ (14), 40 in all.
     * No method maps a code back to a constant, so a lookup must loop over values().
     */
    THU_DO("Thủ Đô", "MB_TD"), QUANG_NINH("Quảng Ninh", "MB_QN"), THAI_BINH("Thái Bình", "MB_TB"),
    NAM_DINH("Nam Định", "MB_ND"), HAI_PHONG("Hải Phòng", "MB_HP"), HO_CHI_MINH("Hồ Chí Minh", "MN_HCM"),
    VINH_LONG("Vĩnh Long", "MN_VL"), DONG_NAI("Đồng Nai", "MN_DN"), CAN_THO("Cần Thơ", "MN_CT"),
    SOC_TRANG("Sóc Trăng", "MN_ST"), TAY_NINH("Tây Ninh", "MN_TN"), AN_GIANG("An Giang", "MN_AG"),
    BINH_THUAN("Bình Thuận", "MN_BTH"), BINH_DUONG("Bình Dương", "MN_BD"), TRA_VINH("Trà Vinh", "MN_TV"),
    BINH_PHUOC("Bình Phước", "MN_BP"), HAU_GIANG("Hậu Giang", "MN_HG"), BEN_TRE("Bến Tre", "MN_BT"),
    VUNG_TAU("Vũng Tàu", "MN_VT"), BAC_LIEU("Bạc Liêu", "MN_BL"), CAU_MAU("Cà Mau", "MN_CM"),
    DONG_THAP("Đồng Tháp", "MN_DT"), TIEN_GIANG("Tiền Giang", "MN_TG"), DA_LAT("Đà Lạt", "MN_DL"),
    KIEN_GIANG("Kiên Giang", "MN_KG"), LONG_AN("Long An", "MN_LA"), HUE("Huế", "MT_H"),
    PHU_YEN("Phú Yên", "MT_PY"), DAK_LAK("Đắk Lắk", "MT_DLK"), QUANG_NAM("Quảng Nam", "MT_QNM"),
    DA_NANG("Đà Nẵng", "MT_DNG"), KHANH_HOA("Khánh Hòa", "MT_KH"), BINH_DINH("Bình Định", "MT_BDI"),
    QUANG_TRI("Quảng Trị", "MT_QT"), QUANG_BINH("Quảng Bình", "MT_QB"), GIA_LAI("Gia Lai", "MT_GL"),
    NINH_THUAN("Ninh Thuận", "MT_NT"), QUANG_NGAI("Quảng Ngãi", "MT_QNG"), DAK_NONG("Đắk Nông", "MT_DNO"),
    KON_TUM("Kon tum", "MT_KT");

    /**
     * Display text, separate from the enum's own name() such as THU_DO.
     */
    private final String name;
    /**
     * Short identifier, distinct for every constant listed here.
     */
    private final String code;

    Province(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
