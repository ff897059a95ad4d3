package stub.lottery;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import stub.lottery.Draws.Province;
import stub.lottery.Draws.Region;

/**
 * Stands for the lottery REST server (https://lottery-api.example/api/...): every endpoint of the app's
 * sodo Retrofit interfaces, each answer computed from the draws kept by {@link Draws}.
 * Dates are read as dd-MM-yyyy, dd/MM/yyyy or yyyy-MM-dd, in Vietnam time.
 */
public class LotteryServlet extends HttpServlet {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter[] INPUT = {DateTimeFormatter.ofPattern("dd-MM-yyyy"),
            DAY, DateTimeFormatter.ISO_LOCAL_DATE};
    /** Rows of each quick-statistic and soi-cầu table. */
    private static final int TOP = 10;
    /** Longest bridge (cầu) looked for, in days. */
    private static final int BRIDGE_DAYS = 20;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** Registered notification tokens and the regions each one wants. */
    private final Map<String, Set<String>> registrations = new ConcurrentHashMap<>();

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String path = req.getPathInfo() == null ? "" : req.getPathInfo();
        Object answer;
        try {
            answer = answer(path, req);
            if (answer == null) {
                resp.setStatus(404);
                answer = Map.of("message", "no endpoint " + req.getMethod() + " /api" + path);
            }
        } catch (IllegalArgumentException e) {
            resp.setStatus(400);
            answer = Map.of("message", e.getMessage());
        }
        resp.setContentType("application/json; charset=utf-8");
        resp.getWriter().write(gson.toJson(answer));
    }

    private Object answer(String path, HttpServletRequest req) throws IOException {
        if ("POST".equals(req.getMethod()) != path.startsWith("/notification_")) {
            return null;
        }
        LocalDate today = Draws.now().toLocalDate();
        switch (path) {
            case "/lottery":
                return lottery(date(req, "date", today));
            case "/check_realtime":
                return checkRealtime();
            case "/quick_statistic":
                return quickStatistic(number(req, "turn_limit", 40));
            case "/statistic_by_location_2":
                LocalDate to = date(req, "to_date", today);
                String weekday = req.getParameter("day_of_week");
                return statisticByLocation(req.getParameter("location"), date(req, "from_date", to.minusDays(6)), to,
                        weekday == null || weekday.isEmpty() ? null : weekday(weekday));
            case "/frequency_statistics":
                int days = number(req, "number_of_day", 30);
                return frequency(req.getParameter("province_code"), date(req, "start_day", today), days,
                        number(req, "page", 1), number(req, "count", days));
            case "/statistic_year":
                return statisticYear(number(req, "year", today.getYear()));
            case "/soicau":
                return soicau(date(req, "date", today));
            case "/province":
                return provinces();
            case "/notification_registration":
                return notification(req, true);
            case "/notification_decline":
                return notification(req, false);
            default:
                return null;
        }
    }

    /** GET lottery?date=: every province drawing that day, region by region; nothing for a future day. */
    private Object lottery(LocalDate date) {
        List<Object> data = new ArrayList<>();
        if (!date.isAfter(Draws.now().toLocalDate())) {
            for (Region region : Region.values()) {
                for (Province province : Draws.scheduled(region, date)) {
                    data.add(item(province, date, Draws.shown(province, date)));
                }
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", data);
        body.put("date", Draws.now().format(TIME));
        return body;
    }

    /** GET check_realtime: whether a region's draw is live now, and the server's time. */
    private Object checkRealtime() {
        boolean live = false;
        for (Region region : Region.values()) {
            live |= Draws.live(region, Draws.now());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("realtime", live);
        data.put("time", Draws.now().format(TIME));
        return Map.of("data", data);
    }

    /**
     * GET quick_statistic?turn_limit=N, over the last N XSMB draws: the lô (last two digits of every
     * value) shown most and least often, lô khan (draws since last shown) and lô rơi (draws in a row
     * up to the last one that showed it).
     */
    private Object quickStatistic(int turns) {
        LocalDate last = Draws.lastComplete(Region.MB, Draws.now().toLocalDate());
        List<List<Integer>> draws = new ArrayList<>();
        for (int i = 0; i < turns; i++) {
            draws.add(Draws.lo(Draws.mb(last.minusDays(i))));
        }
        int[] shown = new int[100];
        int[] absent = new int[100];
        int[] inRow = new int[100];
        Arrays.fill(absent, turns);
        for (int i = turns - 1; i >= 0; i--) {
            for (int lo : draws.get(i)) {
                shown[lo]++;
                absent[lo] = i;
            }
        }
        for (int lo = 0; lo < 100; lo++) {
            while (inRow[lo] < turns && draws.get(inRow[lo]).contains(lo)) {
                inRow[lo]++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("most_shown_set", top(shown, true, 0));
        data.put("least_shown_set", top(shown, false, 0));
        data.put("lo_khan", top(absent, true, 1));
        data.put("lo_roi", top(inRow, true, 2));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("date", last.format(DAY));
        body.put("data", data);
        return body;
    }

    /** The TOP numbers by score (at least min), highest or lowest first, as report items. */
    private static List<Object> top(int[] score, boolean highest, int min) {
        List<Object> items = new ArrayList<>();
        numbers(score, highest, min).forEach(n -> {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("number", String.format("%02d", n));
            item.put("frequency", score[n]);
            items.add(item);
        });
        return items;
    }

    private static List<Integer> numbers(int[] score, boolean highest, int min) {
        List<Integer> numbers = new ArrayList<>();
        for (int n = 0; n < score.length; n++) {
            if (score[n] >= min) {
                numbers.add(n);
            }
        }
        Comparator<Integer> byScore = Comparator.comparingInt(n -> score[n]);
        numbers.sort((highest ? byScore.reversed() : byScore).thenComparing(n -> n));
        return numbers.subList(0, Math.min(TOP, numbers.size()));
    }

    /**
     * GET statistic_by_location_2?location=&from_date=&to_date=[&day_of_week=]: the finished draws of a
     * region (MB, MN, MT) or a province (its code) between the dates, newest first.
     */
    private Object statisticByLocation(String location, LocalDate from, LocalDate to, DayOfWeek weekday) {
        List<Object> data = new ArrayList<>();
        for (LocalDate date = to; !date.isBefore(from); date = date.minusDays(1)) {
            if (weekday == null || date.getDayOfWeek() == weekday) {
                for (Province province : drawing(location, date)) {
                    data.add(item(province, date, Draws.result(province, date)));
                }
            }
        }
        return Map.of("data", data);
    }

    /**
     * GET frequency_statistics?province_code=&start_day=&number_of_day=&page=&count=: one row per finished
     * draw in the number_of_day days ending at start_day, newest first, paged by count rows: the date,
     * how often each lô 00..99 came out in that draw, and the special prize.
     */
    private Object frequency(String location, LocalDate start, int days, int page, int count) {
        List<Object> rows = new ArrayList<>();
        for (LocalDate date = start; date.isAfter(start.minusDays(days)); date = date.minusDays(1)) {
            for (Province province : drawing(location, date)) {
                String[] values = Draws.result(province, date);
                int[] times = new int[100];
                Draws.lo(values).forEach(lo -> times[lo]++);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("date_format", date.format(DAY));
                row.put("frequency", Arrays.stream(times).mapToObj(String::valueOf).toArray());
                row.put("special", values[0]);
                rows.add(row);
            }
        }
        int from = Math.min(rows.size(), (page - 1) * count);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page", page);
        data.put("count", count);
        data.put("total", rows.size());
        data.put("list", rows.subList(from, Math.min(rows.size(), from + count)));
        return Map.of("data", data);
    }

    /** GET statistic_year?year=: the XSMB special prize of every day, month by month ("" where none yet). */
    private Object statisticYear(int year) {
        List<Object> data = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            List<String> days = new ArrayList<>();
            for (LocalDate date = LocalDate.of(year, month, 1); date.getMonthValue() == month; date = date.plusDays(1)) {
                days.add(Draws.complete(Region.MB, date) ? Draws.mb(date)[0] : "");
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("month", String.valueOf(month));
            item.put("days", days);
            data.add(item);
        }
        return Map.of("data", data);
    }

    /**
     * GET soicau?date=, from the last finished XSMB draw on or before the date. A bridge (cầu) is a pair of
     * digit positions in one draw's digits whose two digits gave, the next day, the special prize's last
     * two digits (cau_db) or one of the lô (cau_lt_xien), for as many days in a row as its length; each
     * table lists the number the longest bridges give for the next draw and their length. tk_gdb lists the
     * earlier days whose special prize ended like this one, with the special prize of the day after.
     */
    private Object soicau(LocalDate date) {
        LocalDate last = Draws.lastComplete(Region.MB, date);
        String[] digits = new String[BRIDGE_DAYS + 1];
        List<List<Integer>> lo = new ArrayList<>();
        for (int k = 0; k <= BRIDGE_DAYS; k++) {
            digits[k] = String.join("", Draws.mb(last.minusDays(k)));
            lo.add(Draws.lo(Draws.mb(last.minusDays(k))));
        }
        int[] special = new int[100];
        int[] any = new int[100];
        int size = digits[0].length();
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                if (i == j) {
                    continue;
                }
                int next = pair(digits[0], i, j);
                int k = 0;
                while (k < BRIDGE_DAYS && pair(digits[k + 1], i, j) == lo.get(k).get(0)) {
                    k++;
                }
                special[next] = Math.max(special[next], k);
                k = 0;
                while (k < BRIDGE_DAYS && lo.get(k).contains(pair(digits[k + 1], i, j))) {
                    k++;
                }
                any[next] = Math.max(any[next], k);
            }
        }
        List<String> sameEnd = new ArrayList<>();
        String end = Draws.mb(last)[0].substring(3);
        for (LocalDate day = last.minusDays(1); sameEnd.size() < 3 * TOP && day.isAfter(last.minusYears(3)); day = day.minusDays(1)) {
            if (Draws.mb(day)[0].endsWith(end)) {
                sameEnd.addAll(List.of(day.format(DAY), Draws.mb(day)[0], Draws.mb(day.plusDays(1))[0]));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("date", last.format(DAY));
        data.put("cau_db", flat(special));
        data.put("cau_lt_xien", flat(any));
        data.put("tk_gdb", sameEnd);
        return Map.of("data", data);
    }

    private static int pair(String digits, int i, int j) {
        return (digits.charAt(i) - '0') * 10 + digits.charAt(j) - '0';
    }

    /** The TOP numbers with the longest bridges as number, length, number, length... */
    private static List<String> flat(int[] length) {
        List<String> cells = new ArrayList<>();
        for (int n : numbers(length, true, 1)) {
            cells.add(String.format("%02d", n));
            cells.add(String.valueOf(length[n]));
        }
        return cells;
    }

    /** GET province: every province with its code and region. */
    private Object provinces() {
        List<Object> data = new ArrayList<>();
        for (Province province : Draws.PROVINCES.values()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("code", province.code);
            item.put("name", province.name);
            item.put("location", province.region.name());
            data.add(item);
        }
        return Map.of("data", data);
    }

    /**
     * POST notification_registration / notification_decline, body {"token", "location"}: keeps or drops
     * the token for that region (every region when none is given). data: whether it was done.
     */
    private Object notification(HttpServletRequest req, boolean register) throws IOException {
        JsonElement parsed = JsonParser.parseReader(req.getReader());
        JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        String token = text(body, "token");
        String location = text(body, "location");
        Set<String> regions = new TreeSet<>();
        if (location == null) {
            for (Region region : Region.values()) {
                regions.add(region.name());
            }
        } else if (Draws.region(location) != null) {
            regions.add(Draws.region(location).name());
        } else {
            throw new IllegalArgumentException("unknown location " + location);
        }
        boolean done = token != null;
        if (done && register) {
            registrations.computeIfAbsent(token, t -> new HashSet<>()).addAll(regions);
        } else if (done) {
            Set<String> kept = registrations.get(token);
            done = kept != null && kept.removeAll(regions);
            if (kept != null && kept.isEmpty()) {
                registrations.remove(token);
            }
        }
        System.out.println("lottery notifications: " + registrations);
        return Map.of("data", done);
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? null : value.getAsString();
    }

    /** The provinces of a region or the one province (by code) that have a finished draw on the date. */
    private static List<Province> drawing(String location, LocalDate date) {
        Region region = Draws.region(location);
        Province province = location == null ? null : Draws.PROVINCES.get(location.toUpperCase());
        if (region == null && province == null) {
            throw new IllegalArgumentException("unknown location " + location);
        }
        List<Province> result = new ArrayList<>();
        for (Province p : Draws.scheduled(region != null ? region : province.region, date)) {
            if ((region != null || p == province) && Draws.complete(p.region, date)) {
                result.add(p);
            }
        }
        return result;
    }

    private static Map<String, Object> item(Province province, LocalDate date, String[] values) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("location", province.region.name());
        item.put("locationName", province.region.title);
        item.put("province", province.code);
        item.put("provinceName", province.name);
        item.put("date", Integer.parseInt(date.format(DateTimeFormatter.BASIC_ISO_DATE)));
        item.put("data", values);
        return item;
    }

    private static LocalDate date(HttpServletRequest req, String name, LocalDate absent) {
        String text = req.getParameter(name);
        if (text == null || text.isEmpty()) {
            return absent;
        }
        for (DateTimeFormatter format : INPUT) {
            try {
                return LocalDate.parse(text, format);
            } catch (DateTimeParseException ignored) {
                // try the next format
            }
        }
        throw new IllegalArgumentException(name + ": not a date: " + text);
    }

    private static int number(HttpServletRequest req, String name, int absent) {
        String text = req.getParameter(name);
        if (text == null || text.isEmpty()) {
            return absent;
        }
        try {
            int value = Integer.parseInt(text.trim());
            if (value > 0) {
                return value;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new IllegalArgumentException(name + ": not a positive number: " + text);
    }

    /** 2..7 = Monday..Saturday ("Thứ 2".."Thứ 7", also java.util.Calendar's), 1 or 8 = Sunday, or an English name. */
    private static DayOfWeek weekday(String text) {
        if (text.matches("[1-8]")) {
            int n = Integer.parseInt(text);
            return n == 1 || n == 8 ? DayOfWeek.SUNDAY : DayOfWeek.of(n - 1);
        }
        for (DayOfWeek day : DayOfWeek.values()) {
            if (text.length() >= 3 && day.name().startsWith(text.toUpperCase())) {
                return day;
            }
        }
        throw new IllegalArgumentException("day_of_week: not a weekday: " + text);
    }
}
