package stub.lottery;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands for the lottery results server's store: the provinces, the weekly province schedule of each
 * region and the draws. A draw is made once per (date, province) from a random generator seeded by
 * both (the same every run), following the region's prize table, and kept in memory.
 */
class Draws {
    static final ZoneId VN = ZoneId.of("Asia/Ho_Chi_Minh");
    /** How long a region's live draw takes; values come out one by one over it. */
    static final int LIVE_MINUTES = 30;

    enum Region {
        // Digits of each value, in the app's order (special prize first).
        MB("Miền Bắc", LocalTime.of(18, 15), 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 3, 2, 2, 2, 2),
        MN("Miền Nam", LocalTime.of(16, 15), 6, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 4, 4, 4, 4, 3, 2),
        MT("Miền Trung", LocalTime.of(17, 15), 6, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 4, 4, 4, 4, 3, 2);

        final String title;
        final LocalTime start;
        final int[] digits;

        Region(String title, LocalTime start, int... digits) {
            this.title = title;
            this.start = start;
            this.digits = digits;
        }

        /** Live order: XSMB from G1 to G7 then the special prize; XSMN/XSMT from G8 up to the special prize. */
        int revealed(int step) {
            return this == MB ? (step + 1) % digits.length : digits.length - 1 - step;
        }
    }

    static class Province {
        final String code;
        final String name;
        final Region region;

        Province(String code, String name) {
            this.code = code;
            this.name = name;
            this.region = Region.valueOf(code.substring(0, 2));
        }
    }

    static final Map<String, Province> PROVINCES = new LinkedHashMap<>();
    /** Region -> the province codes drawing on each weekday, Monday first. */
    static final Map<Region, String[][]> SCHEDULE = new LinkedHashMap<>();

    static {
        String[] all = {
                "MB_TD", "Thủ Đô", "MB_QN", "Quảng Ninh", "MB_TB", "Thái Bình", "MB_ND", "Nam Định", "MB_HP", "Hải Phòng",
                "MN_HCM", "Hồ Chí Minh", "MN_VL", "Vĩnh Long", "MN_DN", "Đồng Nai", "MN_CT", "Cần Thơ", "MN_ST", "Sóc Trăng",
                "MN_TN", "Tây Ninh", "MN_AG", "An Giang", "MN_BTH", "Bình Thuận", "MN_BD", "Bình Dương", "MN_TV", "Trà Vinh",
                "MN_BP", "Bình Phước", "MN_HG", "Hậu Giang", "MN_BT", "Bến Tre", "MN_VT", "Vũng Tàu", "MN_BL", "Bạc Liêu",
                "MN_CM", "Cà Mau", "MN_DT", "Đồng Tháp", "MN_TG", "Tiền Giang", "MN_DL", "Đà Lạt", "MN_KG", "Kiên Giang",
                "MN_LA", "Long An", "MT_H", "Huế", "MT_PY", "Phú Yên", "MT_DLK", "Đắk Lắk", "MT_QNM", "Quảng Nam",
                "MT_DNG", "Đà Nẵng", "MT_KH", "Khánh Hòa", "MT_BDI", "Bình Định", "MT_QT", "Quảng Trị", "MT_QB", "Quảng Bình",
                "MT_GL", "Gia Lai", "MT_NT", "Ninh Thuận", "MT_QNG", "Quảng Ngãi", "MT_DNO", "Đắk Nông", "MT_KT", "Kon Tum"};
        for (int i = 0; i < all.length; i += 2) {
            PROVINCES.put(all[i], new Province(all[i], all[i + 1]));
        }
        SCHEDULE.put(Region.MB, new String[][]{{"MB_TD"}, {"MB_QN"}, {"MB_TD"}, {"MB_TD"}, {"MB_HP"}, {"MB_ND"}, {"MB_TB"}});
        SCHEDULE.put(Region.MN, new String[][]{{"MN_HCM", "MN_DT", "MN_CM"}, {"MN_BT", "MN_VT", "MN_BL"},
                {"MN_DN", "MN_CT", "MN_ST"}, {"MN_TN", "MN_AG", "MN_BTH"}, {"MN_VL", "MN_BD", "MN_TV"},
                {"MN_HCM", "MN_LA", "MN_BP", "MN_HG"}, {"MN_TG", "MN_KG", "MN_DL"}});
        SCHEDULE.put(Region.MT, new String[][]{{"MT_H", "MT_PY"}, {"MT_DLK", "MT_QNM"}, {"MT_DNG", "MT_KH"},
                {"MT_BDI", "MT_QT", "MT_QB"}, {"MT_GL", "MT_NT"}, {"MT_DNG", "MT_QNG", "MT_DNO"}, {"MT_KH", "MT_KT", "MT_H"}});
    }

    private static final Map<String, String[]> kept = new ConcurrentHashMap<>();

    static ZonedDateTime now() {
        return ZonedDateTime.now(VN);
    }

    static List<Province> scheduled(Region region, LocalDate date) {
        List<Province> result = new ArrayList<>();
        for (String code : SCHEDULE.get(region)[date.getDayOfWeek().getValue() - 1]) {
            result.add(PROVINCES.get(code));
        }
        return result;
    }

    static ZonedDateTime start(Region region, LocalDate date) {
        return date.atTime(region.start).atZone(VN);
    }

    /** True once the region's draw of that date is over. */
    static boolean complete(Region region, LocalDate date) {
        return !now().isBefore(start(region, date).plusMinutes(LIVE_MINUTES));
    }

    static boolean live(Region region, ZonedDateTime at) {
        ZonedDateTime start = start(region, at.toLocalDate());
        return !at.isBefore(start) && at.isBefore(start.plusMinutes(LIVE_MINUTES));
    }

    /** The whole draw of a province on a date, made on first use and kept. */
    static String[] result(Province province, LocalDate date) {
        return kept.computeIfAbsent(date + "/" + province.code, key -> {
            Random random = new Random(date.toEpochDay() * 1_000_003L + province.code.hashCode());
            int[] digits = province.region.digits;
            String[] values = new String[digits.length];
            for (int i = 0; i < digits.length; i++) {
                StringBuilder value = new StringBuilder();
                for (int d = 0; d < digits[i]; d++) {
                    value.append(random.nextInt(10));
                }
                values[i] = value.toString();
            }
            return values;
        });
    }

    /**
     * The draw as it stands now: before its start every value is "" (not started), during the live
     * draw the values come out in the region's order with "*" for the one being drawn, after it all.
     */
    static String[] shown(Province province, LocalDate date) {
        String[] values = result(province, date);
        if (complete(province.region, date)) {
            return values;
        }
        String[] shown = new String[values.length];
        Arrays.fill(shown, "");
        long seconds = Duration.between(start(province.region, date), now()).getSeconds();
        if (seconds >= 0) {
            int done = (int) (seconds * values.length / (LIVE_MINUTES * 60));
            for (int step = 0; step < done; step++) {
                int index = province.region.revealed(step);
                shown[index] = values[index];
            }
            int drawing = province.region.revealed(done);
            shown[drawing] = values[drawing].replaceAll(".", "*");
        }
        return shown;
    }

    /** The last date, on or before the given one, whose draw of the region is over. */
    static LocalDate lastComplete(Region region, LocalDate onOrBefore) {
        LocalDate date = onOrBefore.isAfter(now().toLocalDate()) ? now().toLocalDate() : onOrBefore;
        while (!complete(region, date)) {
            date = date.minusDays(1);
        }
        return date;
    }

    /** The XSMB draw of a date (one province draws in the north each day). */
    static String[] mb(LocalDate date) {
        return result(scheduled(Region.MB, date).get(0), date);
    }

    /** Every value's last two digits ("lô"), in the values' order (the special prize's first). */
    static List<Integer> lo(String[] values) {
        List<Integer> result = new ArrayList<>();
        for (String value : values) {
            result.add(Integer.parseInt(value.substring(value.length() - 2)));
        }
        return result;
    }

    static Region region(String code) {
        for (Region region : Region.values()) {
            if (region.name().equalsIgnoreCase(code) || ("XS" + region.name()).equalsIgnoreCase(code)) {
                return region;
            }
        }
        return null;
    }
}
