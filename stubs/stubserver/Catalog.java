// Stand-in for the theme store's data and replies, written for this project: loads catalog.txt,
// keeps users, comments, feedback and download counts in memory and computes each reply for StoreServer.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Catalog {
    static final int HOT_PAGE = 6, PREVIEWS = 4;

    static class Theme {
        int id, classId, sizeKb, downloads;
        float cost, grade;
        boolean limitedFree;
        String name, designer, producers, edition, updateTime, packageName, introduction;
    }

    private final Map<Integer, String> classes = new LinkedHashMap<>();
    private final List<Theme> themes = new ArrayList<>();
    private final List<String[]> topics = new ArrayList<>(), comments = new ArrayList<>();
    private final List<String> hotWords = new ArrayList<>(), feedback = new ArrayList<>();
    private final Map<String, String> users = new HashMap<>();
    private String cover, versionCode, versionText;
    int apkKb;

    Catalog(String file) throws IOException {
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.replace("\\n", "\n").split("\\|", -1);
            switch (f[0]) {
                case "cover": cover = f[1]; break;
                case "version": versionCode = f[1]; apkKb = Integer.parseInt(f[3]); versionText = f[4]; break;
                case "class": classes.put(Integer.parseInt(f[1]), f[2]); break;
                case "topic": topics.add(Arrays.copyOfRange(f, 1, 5)); break;
                case "hot": hotWords.add(f[1]); break;
                case "comment": comments.add(Arrays.copyOfRange(f, 1, 6)); break;
                case "theme":
                    Theme t = new Theme();
                    t.id = Integer.parseInt(f[1]);
                    t.classId = Integer.parseInt(f[2]);
                    t.name = f[3];
                    t.cost = Float.parseFloat(f[4]);
                    t.limitedFree = f[5].equals("1");
                    t.designer = f[6];
                    t.producers = f[7];
                    t.sizeKb = Integer.parseInt(f[8]);
                    t.edition = f[9];
                    t.updateTime = f[10];
                    t.grade = Float.parseFloat(f[11]);
                    t.downloads = Integer.parseInt(f[12]);
                    t.packageName = f[13];
                    t.introduction = f[14];
                    themes.add(t);
                    break;
                default: throw new IOException("unknown line: " + line);
            }
        }
    }

    Theme theme(int id) {
        return themes.stream().filter(t -> t.id == id).findFirst().orElse(null);
    }

    /** The reply to request name with parameters p, or null for an unknown request; base is the server's address. */
    synchronized Object answer(String name, Map<String, String> p, String base) {
        String idText = p.getOrDefault("id", "0");
        int id = Integer.parseInt(idText);
        Theme theme = theme(id);
        switch (name) {
            case "register":
                String userID = users.computeIfAbsent(p.get("androidId") + "/" + p.get("imei") + "/" + p.get("mac"),
                        k -> String.valueOf(2001 + users.size()));
                return ok(map("userID", userID, "userName", "用户" + userID,
                        "picURL", base + "pic/cover/" + cover + ".png", "coverNum", Integer.parseInt(cover)));
            case "carousel":
            case "banners":
                return ok(topics.stream().filter(s -> name.startsWith(s[1]))
                        .map(s -> map("themeListID", s[0], "bannerName", s[2], "picURL", base + "pic/topic/" + s[0] + ".png"))
                        .collect(Collectors.toList()));
            case "recommended":
                return list(t -> true, Comparator.comparing((Theme t) -> -t.grade).thenComparing(t -> -t.downloads), p, base);
            case "ranking":
                return list(t -> !p.get("type").equals("1") || t.cost == 0 || t.limitedFree, byDownloads(), p, base);
            case "categories":
                return ok(classes.entrySet().stream().map(e -> map("classID", e.getKey(), "className", e.getValue()))
                        .collect(Collectors.toList()));
            case "category":
                return list(t -> t.classId == id, p.get("sort").equals("1")
                        ? Comparator.comparing((Theme t) -> t.updateTime).reversed() : byDownloads(), p, base);
            case "search":
                return list(t -> t.name.contains(p.get("word")), byDownloads(), p, base);
            case "hotwords":
                int pages = (hotWords.size() + HOT_PAGE - 1) / HOT_PAGE, from = Integer.parseInt(p.get("page")) % pages * HOT_PAGE;
                List<String> words = hotWords.subList(from, Math.min(from + HOT_PAGE, hotWords.size()));
                return ok(map("text", words.get(0), "arrayItem",
                        words.stream().map(w -> map("searchWordName", w)).collect(Collectors.toList())));
            case "topic":
                List<String> ids = topics.stream().filter(s -> s[0].equals(idText)).map(s -> Arrays.asList(s[3].split(",")))
                        .findFirst().orElse(List.of());
                return ok(ids.stream().map(i -> item(theme(Integer.parseInt(i)), base)).collect(Collectors.toList()));
            case "theme":
                return theme == null ? fail("主题不存在") : ok(detail(theme, base));
            case "comments":
                List<String[]> all = comments.stream().filter(c -> c[0].equals(idText)).collect(Collectors.toList());
                int[] stars = new int[6];
                all.forEach(c -> stars[Integer.parseInt(c[2])]++);
                float sum = 0;
                List<Object> shares = new ArrayList<>();
                for (int s = 1; s <= 5; s++) {
                    sum += s * stars[s];
                    shares.add(map("StarPer", all.isEmpty() ? 0 : Math.round(stars[s] * 100f / all.size())));
                }
                return ok(map("avgNum", String.format(Locale.ROOT, "%.1f", all.isEmpty() ? 0 : sum / all.size()),
                        "overAllCommentNum", all.size(), "starper", shares, "commentcount",
                        page(all, p).stream().map(c -> map("userName", "用户" + c[1], "releaseTime", c[3], "content", c[4],
                                "starNum", Integer.parseInt(c[2]))).collect(Collectors.toList())));
            case "comment":
                int starNum = Integer.parseInt(p.getOrDefault("stars", "0"));
                if (theme == null || starNum < 1 || starNum > 5)
                    return reply(1, theme == null ? "主题不存在" : "请给出1到5星的评分", map("boolComment", false));
                comments.add(0, new String[] {idText, p.getOrDefault("user", "0"), String.valueOf(starNum),
                        new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), p.getOrDefault("content", "")});
                return ok(map("boolComment", true));
            case "feedback":
                if (p.getOrDefault("content", "").isEmpty()) return fail("反馈内容不能为空");
                feedback.add(p.getOrDefault("user", "") + ": " + p.get("content"));
                return ok(map("isSuccess", true));
            case "download":
                if (theme == null) return fail("主题不存在");
                theme.downloads++;
                return ok(map("isSuccess", true));
            case "version":
                return ok(map("network", versionCode, "APKDownLoad", base + "file/app.apk", "updateContent", versionText));
            default:
                return null;
        }
    }

    private static Comparator<Theme> byDownloads() {
        return Comparator.comparing((Theme t) -> -t.downloads);
    }

    /** One page of the matching themes in the given order. */
    private Object list(Predicate<Theme> filter, Comparator<Theme> order, Map<String, String> p, String base) {
        List<Theme> found = themes.stream().filter(filter).sorted(order).collect(Collectors.toList());
        return ok(page(found, p).stream().map(t -> item(t, base)).collect(Collectors.toList()));
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int size = Integer.parseInt(p.getOrDefault("size", "9")), from = Integer.parseInt(p.getOrDefault("page", "0")) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    private static Map<String, Object> item(Theme t, String base) {
        return map("themeID", t.id, "themeName", t.name, "picURL", base + "pic/theme/" + t.id + "/0.png",
                "cost", t.cost, "bFree", t.limitedFree);
    }

    private static Map<String, Object> detail(Theme t, String base) {
        String[] previews = new String[PREVIEWS];
        for (int i = 0; i < PREVIEWS; i++) previews[i] = base + "pic/theme/" + t.id + "/" + (i + 1) + ".png";
        return map("themeID", t.id, "themeName", t.name, "packageName", t.packageName,
                "fileURL", base + "file/theme/" + t.id + ".apk", "sharePic", previews[0], "designer", t.designer,
                "producers", t.producers, "size", String.format(Locale.ROOT, "%.1fM", t.sizeKb / 1024f), "edition", t.edition,
                "updateTime", t.updateTime, "grade", t.grade, "introduction", t.introduction, "imageUrls", previews);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> reply(int code, String message, Object result) {
        return map("returnCode", code, "returnMessage", message, "result", result);
    }

    private static Map<String, Object> ok(Object result) {
        return reply(1, "成功", result);
    }

    private static Map<String, Object> fail(String message) {
        return reply(0, message, null);
    }
}
