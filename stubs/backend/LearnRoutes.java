/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the learning screens -
 * speaking courses and their library, premium courses, study plan, placement test (status, runs),
 * reports, check-ins and the pay host (packages, orders, join codes, first purchase). Answers
 * are computed from stubs/backend/learn-data.json, the courses of data.json and what the user
 * posted before, kept on the user's object until the next reset.
 *
 * Pay: an order is made unpaid and stays unpaid; no payment SDK or store confirms it. Only a
 * test's own call to markOrderPaid may mark one paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

final class LearnRoutes {

    private static JsonObject learnData;
    /** Orders of every user by id: upc, userId, status. */
    private static JsonObject orders;

    private LearnRoutes() {
    }

    static void register() {
        // speaking courses (custom courses of an organisation share the handlers)
        for (String base : new String[]{"speak_course", "custom_speak"}) {
            BackendServer.route("GET", base + "/user/learn_list", true, LearnRoutes::learnList);
            BackendServer.route("POST", base + "/user/course", true, LearnRoutes::addCourse);
            BackendServer.route("DELETE", base + "/user/learn_list/{courseId}", true, LearnRoutes::removeCourse);
            BackendServer.route("GET", base + "/user/course_status/{courseId}", true, LearnRoutes::courseStatus);
            BackendServer.route("GET", base + "/user/course/{courseId}", true, LearnRoutes::userCourse);
            BackendServer.route("PUT", base + "/user/course_progress/{courseId}", true, LearnRoutes::updateProgress);
            BackendServer.route("GET", base + "/detail/{courseId}", true, LearnRoutes::courseDetail);
        }
        // course library
        BackendServer.route("GET", "speak_course/categories", true, LearnRoutes::categories);
        BackendServer.route("GET", "speak_course/courses", true, c -> coursePage(c, "NORMAL"));
        BackendServer.route("GET", "custom_speak/courses", true, c -> coursePage(c, "CUSTOM"));
        BackendServer.route("GET", "speak_course/user/courses", true, LearnRoutes::learnList);
        // premium courses
        BackendServer.route("GET", "pc/levels", true, LearnRoutes::pcLevels);
        BackendServer.route("GET", "pc/levels/{levelId}", true, LearnRoutes::pcLevel);
        BackendServer.route("GET", "pc/user_levels/{levelId}", true, LearnRoutes::pcUserLevel);
        BackendServer.route("GET", "pc/lt/{level}/result", true, LearnRoutes::ltResult);
        BackendServer.route("POST", "pc/lt/{level}/result", true, LearnRoutes::postLtResult);
        BackendServer.route("GET", "pc/lt/{level}", true, LearnRoutes::levelTest);
        BackendServer.route("POST", "perf/event", true, LearnRoutes::perfEvents);
        BackendServer.route("GET", "lt/media/{file}", false, LearnRoutes::ltMedia);
        BackendServer.route("GET", "pc/level/current", true, LearnRoutes::currentLevel);
        BackendServer.route("GET", "level/current", true, LearnRoutes::currentLevel);
        BackendServer.route("GET", "master_class/recommend", true, LearnRoutes::masterClass);
        BackendServer.route("POST", "report/latest", true, LearnRoutes::latestReport);
        BackendServer.route("GET", "users/interest/effective", true, LearnRoutes::interests);
        BackendServer.route("GET", "users/tripartites", true, c -> BackendServer.obj("tripartites", BackendServer.userList(c.user, "tripartites")));
        // study plan
        BackendServer.route("GET", "plan", true, LearnRoutes::plan);
        BackendServer.route("PUT", "plan", true, LearnRoutes::updatePlan);
        BackendServer.route("POST", "learn/plan", true, LearnRoutes::addPlanCourses);
        BackendServer.route("DELETE", "learn/plan", true, LearnRoutes::deletePlanCourse);
        // placement test
        BackendServer.route("GET", "pt/status", true, LearnRoutes::ptStatus);
        BackendServer.route("PUT", "pt/start", true, LearnRoutes::ptStart);
        BackendServer.route("GET", "pt/results", true, LearnRoutes::ptResults);
        BackendServer.route("PUT", "pt/next", true, LearnRoutes::ptNext);
        // me
        BackendServer.route("GET", "checkin/records", true, LearnRoutes::checkInRecords);
        // pay host
        BackendServer.route("GET", "packages/{upc}", true, c -> pkg(c.path("upc")));
        BackendServer.route("POST", "orders", true, LearnRoutes::createOrder);
        BackendServer.route("GET", "orders/{orderId}/alipay", true, LearnRoutes::aliPayInfo);
        BackendServer.route("GET", "orders/{orderId}/wechatpay", true, LearnRoutes::wechatPayInfo);
        BackendServer.route("GET", "orders/{orderId}/status", true, LearnRoutes::orderStatus);
        BackendServer.route("GET", "join_codes", true, LearnRoutes::joinCodes);
        BackendServer.route("GET", "first_buy", true, LearnRoutes::firstBuy);
    }

    static void reset() throws IOException {
        String path = System.getProperty("backend.learnData", "stubs/backend/learn-data.json");
        learnData = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        orders = new JsonObject();
    }

    /** For tests only: the payment of the order went through. */
    static synchronized void markOrderPaid(String orderId) {
        order(orderId).addProperty("status", "paid");
    }

    // ---- speaking courses ----

    private static JsonObject course(String id) {
        for (JsonElement c : BackendServer.data().getAsJsonArray("courses")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject();
        }
        throw new BackendServer.Status(404, "no course " + id);
    }

    /** The course as the app's CourseModel reads it. */
    private static JsonObject courseModel(JsonObject course) {
        JsonObject m = new JsonObject();
        m.addProperty("resourceId", course.get("id").getAsString());
        m.add("title", course.get("title"));
        m.add("localizedTitle", course.get("title"));
        m.add("levelId", course.get("levelId"));
        m.add("topicName", course.get("category"));
        m.addProperty("totalLessonsCount", course.getAsJsonArray("lessons").size());
        m.addProperty("isFree", !course.has("isFree") || course.get("isFree").getAsBoolean());
        m.addProperty("status", "PUBLISHED");
        JsonArray tags = new JsonArray();
        // the app knows a top-select course by its tag "Top Select"
        tags.add("TOP_SELECT".equals(course.get("kind").getAsString()) ? "Top Select" : course.get("kind").getAsString());
        m.add("tags", tags);
        return m;
    }

    /** The user's learn list: course id -> {addedAt, finishedLessonIds, finished, episodes}. */
    private static JsonObject learnMap(BackendServer.Call c) {
        return BackendServer.userMap(c.user, "speakCourses");
    }

    private static Object learnList(BackendServer.Call c) {
        String status = c.query("status");
        String kind = c.query("kind");
        int size = intQuery(c, c.query("pageSize") != null ? "pageSize" : c.query("perPage") != null ? "perPage" : "size", 20);
        int page = intQuery(c, "page", c.query("start") != null ? intQuery(c, "start", 0) / Math.max(size, 1) + 1 : 1);
        JsonArray all = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : learnMap(c).entrySet()) {
            JsonObject own = e.getValue().getAsJsonObject();
            JsonObject course = course(e.getKey());
            boolean finished = own.get("finished").getAsBoolean();
            if ("LEARNING".equals(status) && finished || "LEARNED".equals(status) && !finished) continue;
            if (kind != null && !kind.equals(course.get("kind").getAsString())) continue;
            JsonObject item = new JsonObject();
            item.add("course", courseModel(course));
            item.addProperty("courseId", e.getKey());
            item.addProperty("finishedLessonsCount", own.getAsJsonArray("finishedLessonIds").size());
            item.addProperty("totalLessonsCount", course.getAsJsonArray("lessons").size());
            item.add("lastPlayedAt", own.get("lastPlayedAt"));
            all.add(item);
        }
        JsonObject answer = page(all, page, size);
        answer.remove("lastId");
        return answer;
    }

    private static Object addCourse(BackendServer.Call c) {
        String id = c.body().get("courseId").getAsString();
        if (!owns(c, course(id))) throw new BackendServer.Status(403, "the course needs its premium interest");
        if (!learnMap(c).has(id)) {
            JsonObject own = new JsonObject();
            own.addProperty("finished", false);
            own.add("finishedLessonIds", new JsonArray());
            own.add("episodes", new JsonArray());
            own.addProperty("lastPlayedAt", System.currentTimeMillis() / 1000);
            learnMap(c).add(id, own);
        }
        return BackendServer.ok();
    }

    private static Object removeCourse(BackendServer.Call c) {
        if (learnMap(c).remove(c.path("courseId")) == null) throw new BackendServer.Status(404, "not in the learn list");
        return BackendServer.ok();
    }

    private static Object courseStatus(BackendServer.Call c) {
        JsonObject course = course(c.path("courseId"));
        JsonObject status = new JsonObject();
        status.addProperty("owned", owns(c, course));
        status.addProperty("inLearnList", learnMap(c).has(c.path("courseId")));
        return status;
    }

    /**
     * A TOP_SELECT course is the user's only with a TOP_SELECT interest in force, in the course's
     * language, for this course or for life (as the app's own check reads it); other courses are free.
     */
    private static boolean owns(BackendServer.Call c, JsonObject course) {
        if (!"TOP_SELECT".equals(course.get("kind").getAsString())) return true;
        for (JsonElement e : ((JsonObject) interests(c)).getAsJsonArray("interests")) {
            JsonObject i = e.getAsJsonObject();
            if (i.getAsJsonArray("bizTypes").contains(new com.google.gson.JsonPrimitive("TOP_SELECT"))
                    && i.getAsJsonArray("langs").contains(course.get("lang"))
                    && (i.get("isLifetime").getAsBoolean() || course.get("id").equals(i.get("courseId")))) return true;
        }
        return false;
    }

    private static Object userCourse(BackendServer.Call c) {
        String id = c.path("courseId");
        JsonObject own = learnMap(c).has(id) ? learnMap(c).getAsJsonObject(id) : null;
        JsonObject detail = new JsonObject();
        detail.addProperty("courseId", id);
        detail.addProperty("finished", own != null && own.get("finished").getAsBoolean());
        JsonArray units = new JsonArray();
        JsonObject unit = new JsonObject();
        unit.add("finishedLessonIds", own == null ? new JsonArray() : own.getAsJsonArray("finishedLessonIds"));
        units.add(unit);
        detail.add("units", units);
        detail.add("episodes", own == null ? new JsonArray() : own.getAsJsonArray("episodes"));
        detail.add("course", courseModel(course(id)));
        return BackendServer.obj("course", detail);
    }

    /**
     * Adds the posted progress (the lessons finished and episodes done, by episode id) to the user's;
     * the course is finished once every lesson is.
     */
    private static Object updateProgress(BackendServer.Call c) {
        String id = c.path("courseId");
        JsonObject course = course(id);
        if (!learnMap(c).has(id)) throw new BackendServer.Status(404, "not in the learn list");
        JsonObject own = learnMap(c).getAsJsonObject(id);
        JsonObject posted = c.body().getAsJsonObject("course");
        JsonArray finishedIds = own.getAsJsonArray("finishedLessonIds").deepCopy();
        if (posted.has("units") && posted.get("units").isJsonArray()) {
            for (JsonElement u : posted.getAsJsonArray("units")) {
                for (JsonElement l : u.getAsJsonObject().getAsJsonArray("finishedLessonIds")) {
                    if (!finishedIds.contains(l)) finishedIds.add(l);
                }
            }
        }
        own.add("finishedLessonIds", finishedIds);
        if (posted.has("episodes") && posted.get("episodes").isJsonArray()) {
            JsonArray episodes = new JsonArray();
            for (JsonElement e : own.getAsJsonArray("episodes")) {
                if (!contains(posted.getAsJsonArray("episodes"), "episodeId", e.getAsJsonObject().get("episodeId"))) episodes.add(e);
            }
            episodes.addAll(posted.getAsJsonArray("episodes"));
            own.add("episodes", episodes);
        }
        own.addProperty("finished", finishedIds.size() >= course.getAsJsonArray("lessons").size());
        own.addProperty("lastPlayedAt", System.currentTimeMillis() / 1000);
        return BackendServer.ok();
    }

    private static boolean contains(JsonArray items, String field, JsonElement value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(field).equals(value)) return true;
        }
        return false;
    }

    private static Object courseDetail(BackendServer.Call c) {
        JsonObject course = course(c.path("courseId"));
        JsonObject answer = new JsonObject();
        answer.add("course", courseModel(course));
        answer.addProperty("status", "PUBLISHED");
        if (course.has("content")) {
            answer.addProperty("pbString", pbString("com.liulishuo.lingochamp.Course", course.getAsJsonObject("content")));
        }
        return answer;
    }

    // ---- course library ----

    private static Object categories(BackendServer.Call c) {
        JsonArray categories = new JsonArray();
        java.util.Map<String, String> seen = new java.util.LinkedHashMap<>();
        for (JsonElement e : BackendServer.data().getAsJsonArray("courses")) {
            seen.put(e.getAsJsonObject().get("category").getAsString(), e.getAsJsonObject().get("category").getAsString());
        }
        // the top-select courses are a category of their own, the app's "TopSelect"
        for (JsonElement e : BackendServer.data().getAsJsonArray("courses")) {
            if ("TOP_SELECT".equals(e.getAsJsonObject().get("kind").getAsString())) seen.put(TOP_SELECT, "Top picks");
        }
        for (java.util.Map.Entry<String, String> name : seen.entrySet()) {
            JsonObject category = new JsonObject();
            category.addProperty("name", name.getKey());
            category.addProperty("localizedName", name.getValue());
            category.addProperty("key", name.getKey());
            category.addProperty("coverUrl", "");
            category.addProperty("topicName", name.getKey());
            categories.add(category);
        }
        return BackendServer.obj("categories", categories);
    }

    /** The category key under which the app asks for the top-select courses. */
    private static final String TOP_SELECT = "TopSelect";

    private static String topSelect(JsonObject course) {
        return "TOP_SELECT".equals(course.get("kind").getAsString()) ? TOP_SELECT : "";
    }

    private static Object coursePage(BackendServer.Call c, String kind) {
        String category = c.query("category");
        String levelId = c.query("levelId");
        JsonArray matching = new JsonArray();
        for (JsonElement e : BackendServer.data().getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            boolean custom = "CUSTOM".equals(course.get("kind").getAsString());
            if (custom != "CUSTOM".equals(kind)) continue;
            if (category != null && !category.isEmpty() && !"all".equals(category)
                    && !category.equals(TOP_SELECT.equals(category) ? topSelect(course) : course.get("category").getAsString())) continue;
            if (levelId != null && !levelId.isEmpty() && !levelId.equals(course.get("levelId").getAsString())) continue;
            matching.add(courseModel(course));
        }
        return page(matching, intQuery(c, "page", 1), intQuery(c, "pageSize", 20));
    }

    // ---- premium courses ----

    private static JsonObject pcLevelData(String id) {
        for (JsonElement l : learnData.getAsJsonArray("pcLevels")) {
            if (l.getAsJsonObject().get("id").getAsString().equals(id)) return l.getAsJsonObject();
        }
        throw new BackendServer.Status(404, "no level " + id);
    }

    /**
     * The user's level: the data file's, raised by each placement test (its level n is index n - 1)
     * and by each level test passed (a score of 35 or more opens the next level), within the levels served.
     */
    private static int highestLevelIndex(BackendServer.Call c) {
        int index = c.user.has("levelIndex") ? c.user.get("levelIndex").getAsInt() : 0;
        for (JsonElement r : BackendServer.userList(c.user, "ptResults")) {
            index = Math.max(index, r.getAsJsonObject().get("level").getAsInt() - 1);
        }
        for (java.util.Map.Entry<String, JsonElement> r : BackendServer.userMap(c.user, "ltResults").entrySet()) {
            if (r.getValue().getAsJsonObject().get("scoreLevel").getAsInt() > 0) index = Math.max(index, Integer.parseInt(r.getKey()) + 1);
        }
        return Math.min(index, learnData.getAsJsonArray("pcLevels").size() - 1);
    }

    private static Object pcLevels(BackendServer.Call c) {
        JsonArray levels = new JsonArray();
        for (JsonElement e : learnData.getAsJsonArray("pcLevels")) {
            JsonObject level = e.getAsJsonObject();
            JsonObject m = new JsonObject();
            m.add("id", level.get("id"));
            m.add("name", level.get("name"));
            m.add("index", level.get("index"));
            m.addProperty("unlocked", level.get("index").getAsInt() <= highestLevelIndex(c));
            m.add("uiConfig", level.get("uiConfig"));
            levels.add(m);
        }
        return BackendServer.obj("levels", levels);
    }

    private static Object pcLevel(BackendServer.Call c) {
        JsonObject level = pcLevelData(c.path("levelId"));
        JsonObject answer = new JsonObject();
        answer.add("levelId", level.get("id"));
        answer.add("hasLevelTest", level.get("hasLevelTest"));
        JsonArray units = new JsonArray();
        int index = 0;
        for (JsonElement u : level.getAsJsonArray("units")) {
            JsonObject unit = u.getAsJsonObject().deepCopy();
            unit.addProperty("index", index++);
            units.add(unit);
        }
        answer.add("units", units);
        return answer;
    }

    /** The user's results in the level: per learned lesson the best score and stars the reports gave. */
    private static Object pcUserLevel(BackendServer.Call c) {
        JsonObject level = pcLevelData(c.path("levelId"));
        JsonObject results = BackendServer.userMap(c.user, "pcLessons");
        JsonArray units = new JsonArray();
        int levelStars = 0;
        boolean levelFinished = true;
        for (JsonElement u : level.getAsJsonArray("units")) {
            JsonArray lessons = new JsonArray();
            int unitStars = 0;
            boolean unitFinished = true;
            for (JsonElement l : u.getAsJsonObject().getAsJsonArray("lessons")) {
                String id = l.getAsJsonObject().get("id").getAsString();
                JsonObject status = new JsonObject();
                status.addProperty("id", id);
                JsonObject result = results.has(id) ? results.getAsJsonObject(id) : null;
                int stars = result == null ? 0 : result.get("stars").getAsInt();
                status.addProperty("bestScore", result == null ? 0 : result.get("bestScore").getAsInt());
                status.addProperty("stars", stars);
                unitStars += stars;
                unitFinished &= result != null;
                if (result != null) lessons.add(status);
            }
            JsonObject unit = new JsonObject();
            unit.add("id", u.getAsJsonObject().get("id"));
            unit.addProperty("finished", unitFinished);
            unit.addProperty("stars", unitStars);
            unit.add("lessonsStatus", lessons);
            units.add(unit);
            levelStars += unitStars;
            levelFinished &= unitFinished;
        }
        JsonObject answer = new JsonObject();
        answer.add("id", level.get("id"));
        answer.addProperty("finished", levelFinished);
        answer.addProperty("stars", levelStars);
        answer.add("unitsStatus", units);
        return answer;
    }

    private static Object ltResult(BackendServer.Call c) {
        JsonObject results = BackendServer.userMap(c.user, "ltResults");
        String level = c.path("level");
        if (!results.has(level)) throw new BackendServer.Status(404, "no level test result for level " + level);
        return results.get(level);
    }

    /**
     * The activities of one part (query mode: 1 or 2) of a level's test, from the levelTests of
     * learn-data.json (a reading presentation, a multiple-choice question where options are given,
     * a passage to read aloud where a text is, or any activity given whole), as the app decodes them:
     * a LevelTestActivities message in base64.
     */
    private static Object levelTest(BackendServer.Call c) {
        int level = Integer.parseInt(c.path("level"));
        int part = intQuery(c, "mode", 1);
        for (JsonElement e : learnData.getAsJsonArray("levelTests")) {
            JsonObject test = e.getAsJsonObject();
            if (test.get("levelIndex").getAsInt() != level) continue;
            JsonArray parts = test.getAsJsonArray("parts");
            if (part < 1 || part > parts.size()) throw new BackendServer.Status(404, "no part " + part);
            java.util.List<com.liulishuo.lq.Activity> activities = new java.util.ArrayList<>();
            for (JsonElement a : parts.get(part - 1).getAsJsonArray()) {
                JsonObject item = a.getAsJsonObject();
                int port = c.exchange.getLocalAddress().getPort();
                activities.add(item.has("activity") ? dataActivity(item.getAsJsonObject("activity"), port)
                        : item.has("options") ? mcqActivity(item, com.liulishuo.core_course.ActivityCategory.Enum.LEVEL_TEST)
                        : item.has("text") ? oralReadingActivity(item, port) : readingActivity(item));
            }
            byte[] message = new com.liulishuo.premium_course.LevelTestActivities.Builder().id(test.get("id").getAsString())
                    .level_index(level).part(part).activities(activities).build().encode();
            JsonObject answer = new JsonObject();
            answer.addProperty("level", level);
            answer.addProperty("part", part);
            answer.addProperty("pbString", java.util.Base64.getEncoder().encodeToString(message));
            return answer;
        }
        throw new BackendServer.Status(404, "no level test for level " + level);
    }

    /** A passage to read aloud: its text, with its reference audio and scorer file (lt/media). */
    private static com.liulishuo.lq.Activity oralReadingActivity(JsonObject a, int port) {
        String id = a.get("id").getAsString(), text = a.get("text").getAsString();
        String media = "http://127.0.0.1:" + port + "/lt/media/" + id;
        com.liulishuo.core_course.PBAudio audio = new com.liulishuo.core_course.PBAudio.Builder().resource_id("au-" + id)
                .url(media + ".wav").scorer_url(media + ".scorer").scorer_filename("sc-" + id).text(text).spoken_text(text).build();
        return new com.liulishuo.lq.Activity.Builder().id(a.get("id").getAsLong())
                .category(com.liulishuo.core_course.ActivityCategory.Enum.LEVEL_TEST)
                .type(com.liulishuo.core_course.ActivityType.Enum.ORAL_READING)
                .content(new com.liulishuo.lq.ActivityContent.Builder().comprehension(new com.liulishuo.core_course.PBCompActivity.Builder()
                        .asset(new com.liulishuo.core_course.PBAsset.Builder().audios(java.util.Collections.singletonList(audio)).build())
                        .oral_reading(new com.liulishuo.core_course.OralReading.Builder().audio_id("au-" + id).text(text).spoken_text(text).build())
                        .build()).build()).build();
    }

    /**
     * An activity given whole in the data (the message's field names), its media served from lt/media:
     * each asset gets its url here (and an audio with a spoken text its scorer file, as does a video's scorer).
     */
    private static com.liulishuo.lq.Activity dataActivity(JsonObject activity, int port) {
        JsonObject a = activity.deepCopy();
        String media = "http://127.0.0.1:" + port + "/lt/media/";
        for (String part : new String[]{"presentation", "comprehension"}) {
            JsonObject content = a.getAsJsonObject("content").getAsJsonObject(part);
            if (content == null || !content.has("asset")) continue;
            JsonObject asset = content.getAsJsonObject("asset");
            for (String kind : new String[]{"pictures", "audios", "videos"}) {
                for (JsonElement e : asset.has(kind) ? asset.getAsJsonArray(kind) : new JsonArray()) {
                    JsonObject file = e.getAsJsonObject();
                    String id = file.get("resource_id").getAsString();
                    file.addProperty("url", media + id + (kind.equals("pictures") ? ".png" : kind.equals("audios") ? ".wav" : ".mp4"));
                    if (file.has("spoken_text")) {
                        file.addProperty("scorer_url", media + "sc-" + id + ".scorer");
                        file.addProperty("scorer_filename", "sc-" + id);
                    }
                    for (JsonElement scorer : file.has("scorers") ? file.getAsJsonArray("scorers") : new JsonArray()) {
                        scorer.getAsJsonObject().addProperty("url", media + scorer.getAsJsonObject().get("filename").getAsString() + ".scorer");
                    }
                }
            }
        }
        try {
            return (com.liulishuo.lq.Activity) wire(com.liulishuo.lq.Activity.class, a);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't build activity " + activity.get("id"), e);
        }
    }

    /**
     * A level test's media file, by the id of the item, asset or video clip it belongs to: {id}.wav
     * (or .mp4, a video's sound) its audio (16-bit 16 kHz mono, a soft tone 0.4 s a word of its text, 2 s without one),
     * sc-{id}.scorer (or a clip's scorer file) its scorer file (the reference text), {id}.png a
     * picture (a plain square of one colour).
     */
    private static Object ltMedia(BackendServer.Call c) {
        String file = c.path("file");
        String id = file.substring(0, file.lastIndexOf('.'));
        JsonObject owner = mediaOwner(learnData.getAsJsonArray("levelTests"), id.replaceFirst("^sc-", ""), id);
        if (owner == null) throw new BackendServer.Status(404, "no level test media " + file);
        String text = owner.has("spoken_text") ? owner.get("spoken_text").getAsString() : owner.has("text") ? owner.get("text").getAsString() : null;
        if (file.endsWith(".scorer")) return new BackendServer.Raw("text/plain", String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        if (file.endsWith(".png")) return new BackendServer.Raw("image/png", png(0x404040 | (id.hashCode() & 0xbfbfbf)));
        int samples = 16000 * 2 * (text == null ? 5 : text.split("\\s+").length) / 5;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) wav.putShort((short) (3000 * Math.sin(2 * Math.PI * 440 * i / 16000)));
        return new BackendServer.Raw("audio/wav", wav.array());
    }

    /** The object of the data whose id (a shorthand item's), resource_id or scorer_filename names the media; null if none. */
    private static JsonObject mediaOwner(JsonElement data, String id, String scorer) {
        if (data.isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject found = mediaOwner(e, id, scorer);
                if (found != null) return found;
            }
        } else if (data.isJsonObject()) {
            JsonObject o = data.getAsJsonObject();
            if (o.has("text") && o.has("id") && o.get("id").getAsString().equals(id)
                    || o.has("resource_id") && o.get("resource_id").getAsString().equals(id)
                    || o.has("scorer_filename") && o.get("scorer_filename").getAsString().equals(scorer)) return o;
            for (java.util.Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonObject found = mediaOwner(e.getValue(), id, scorer);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A PNG of 8 by 8 pixels of one colour. */
    private static byte[] png(int rgb) {
        try {
            java.io.ByteArrayOutputStream pixels = new java.io.ByteArrayOutputStream();
            try (java.util.zip.DeflaterOutputStream rows = new java.util.zip.DeflaterOutputStream(pixels)) {
                for (int y = 0; y < 8; y++) {
                    rows.write(0);
                    for (int x = 0; x < 8; x++) rows.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            pngChunk(png, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(8).putInt(8).put(new byte[]{8, 2, 0, 0, 0}).array());
            pngChunk(png, "IDAT", pixels.toByteArray());
            pngChunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pngChunk(java.io.ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A reading presentation: its title and paragraphs of sentences. */
    private static com.liulishuo.lq.Activity readingActivity(JsonObject a) {
        java.util.List<com.liulishuo.core_course.PBPassage.Paragraph> paragraphs = new java.util.ArrayList<>();
        for (JsonElement p : a.getAsJsonArray("paragraphs")) {
            java.util.List<com.liulishuo.core_course.PBPassage.Sentence> sentences = new java.util.ArrayList<>();
            for (JsonElement t : p.getAsJsonArray()) sentences.add(new com.liulishuo.core_course.PBPassage.Sentence.Builder().text(t.getAsString()).build());
            paragraphs.add(new com.liulishuo.core_course.PBPassage.Paragraph.Builder().sentences(sentences).build());
        }
        com.liulishuo.core_course.PBPreActivity presentation = new com.liulishuo.core_course.PBPreActivity.Builder()
                .kind(com.liulishuo.core_course.PBPreActivity.Kind.READING)
                .passage(new com.liulishuo.core_course.PBPassage.Builder().title(a.get("title").getAsString()).paragraphs(paragraphs).build()).build();
        return new com.liulishuo.lq.Activity.Builder().id(a.get("id").getAsLong())
                .category(com.liulishuo.core_course.ActivityCategory.Enum.PRESENTATION)
                .type(com.liulishuo.core_course.ActivityType.Enum.PRES_READING)
                .content(new com.liulishuo.lq.ActivityContent.Builder().presentation(presentation).build()).build();
    }

    /**
     * Keeps the posted result as the level's result (read back by GET pc/lt/{level}/result): its
     * score, parts and score level (the app's bands: 80, 65, 50 and 35 give 4 to 1, less gives 0).
     */
    private static Object postLtResult(BackendServer.Call c) {
        JsonObject body = c.body();
        JsonObject results = BackendServer.userMap(c.user, "ltResults");
        String level = c.path("level");
        int score = body.get("score").getAsInt();
        int scoreLevel = score >= 80 ? 4 : score >= 65 ? 3 : score >= 50 ? 2 : score >= 35 ? 1 : 0;
        JsonObject best = results.has(level) ? results.getAsJsonObject(level) : null;
        JsonObject result = new JsonObject();
        result.addProperty("levelIndex", Integer.parseInt(level));
        result.addProperty("result", score);
        result.add("parts", body.has("parts") ? body.get("parts") : new JsonArray());
        result.addProperty("scoreLevel", scoreLevel);
        result.addProperty("createdAt", System.currentTimeMillis() / 1000);
        if (best == null || best.get("result").getAsInt() <= score) {
            results.add(level, result);
            best = result;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ok", true);
        answer.addProperty("scoreLevel", scoreLevel);
        answer.addProperty("bestScoreLevel", best.get("scoreLevel").getAsInt());
        answer.addProperty("bestScore", best.get("result").getAsInt());
        answer.add("createdAt", result.get("createdAt"));
        return answer;
    }

    /**
     * Keeps each uploaded performance block (an UploadPerformanceEventRequest message) in the user's
     * perfBlocks: its kind, id, level and the type, action and flag of each event.
     */
    private static Object perfEvents(BackendServer.Call c) throws java.io.IOException {
        JsonArray blocks = BackendServer.userList(c.user, "perfBlocks");
        for (com.liulishuo.premium_course.performance.PerformanceEventBlock b
                : com.liulishuo.premium_course.performance.UploadPerformanceEventRequest.ADAPTER.decode(c.rawBody).event_blocks) {
            JsonObject block = new JsonObject();
            block.addProperty("blockKind", String.valueOf(b.block_kind));
            block.addProperty("id", b.id);
            block.addProperty("levelId", b.level_id);
            JsonArray events = new JsonArray();
            for (com.liulishuo.premium_course.performance.PerformanceEvent e : b.events) {
                events.add(e.activity_id + " " + e.type + " " + e.action + " " + e.flag);
            }
            block.add("events", events);
            blocks.add(block);
            if (b.block_kind == com.liulishuo.premium_course.performance.PerformanceEventBlock.BlockKind.PC_LESSON) keepLessonRun(c, b);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        answer.addProperty("success", true);
        return answer;
    }

    /**
     * A premium lesson's run, which the app sends as the lesson ends (a PC_LESSON block): its score is
     * the share of its scored activities (their view ends, presentations aside) that earned points,
     * its stars 3 from 80, 2 from 60, else 1. The best run is the lesson's result (pc/user_levels),
     * the run's report its latest (report/latest); a master class's run completes it (master_class/recommend).
     */
    private static void keepLessonRun(BackendServer.Call c, com.liulishuo.premium_course.performance.PerformanceEventBlock b) {
        int answered = 0, right = 0;
        long first = Long.MAX_VALUE, last = Long.MIN_VALUE;
        for (com.liulishuo.premium_course.performance.PerformanceEvent e : b.events) {
            if (e.created_at_ms != null) {
                first = Math.min(first, e.created_at_ms);
                last = Math.max(last, e.created_at_ms);
            }
            if (e.action == com.pellelix.core_course.performance_event.PerformanceEvent.EventAction.VIEW
                    && e.flag == com.pellelix.core_course.performance_event.PerformanceEvent.EventFlag.END
                    && e.activity_category != com.liulishuo.core_course.ActivityCategory.Enum.PRESENTATION) {
                answered++;
                if (e.score != null && e.score > 0) right++;
            }
        }
        int score = answered == 0 ? 100 : Math.round(100f * right / answered);
        int stars = score >= 80 ? 3 : score >= 60 ? 2 : 1;
        for (JsonElement mc : learnData.getAsJsonArray("masterClasses")) {
            if (mc.getAsJsonObject().get("id").getAsString().equals(b.lesson_id)) BackendServer.userMap(c.user, "masterClasses").addProperty(b.lesson_id, "COMPLETED");
        }
        for (JsonElement l : learnData.getAsJsonArray("pcLevels")) {
            JsonArray units = l.getAsJsonObject().getAsJsonArray("units");
            for (int u = 0; u < units.size(); u++) {
                for (JsonElement lesson : units.get(u).getAsJsonObject().getAsJsonArray("lessons")) {
                    if (!lesson.getAsJsonObject().get("id").getAsString().equals(b.lesson_id)) continue;
                    JsonObject results = BackendServer.userMap(c.user, "pcLessons");
                    if (!results.has(b.lesson_id) || results.getAsJsonObject(b.lesson_id).get("bestScore").getAsInt() <= score) {
                        JsonObject result = BackendServer.obj("bestScore", score);
                        result.addProperty("stars", stars);
                        results.add(b.lesson_id, result);
                    }
                    JsonObject run = new JsonObject();
                    run.add("levelId", l.getAsJsonObject().get("id"));
                    run.add("unitId", units.get(u).getAsJsonObject().get("id"));
                    run.addProperty("lessonId", b.lesson_id);
                    run.add("levelIndex", l.getAsJsonObject().get("index"));
                    run.addProperty("unitIndex", u);
                    run.addProperty("score", score);
                    run.addProperty("starCount", stars);
                    run.addProperty("studyTime", first > last ? 0 : (last - first) / 1000);
                    run.add("title", lesson.getAsJsonObject().get("name"));
                    run.add("localizedTitle", lesson.getAsJsonObject().get("localizedName"));
                    run.add("sentences", new JsonArray());
                    run.add("scoreReport", BackendServer.obj("score", score));
                    run.add("sentenceWords", new JsonArray());
                    JsonObject report = BackendServer.obj("type", "PREMIUM_COURSE");
                    report.addProperty("reportAt", java.time.Instant.now().toString());
                    report.add("premiumCourse", run);
                    BackendServer.userMap(c.user, "reports").add("PREMIUM_COURSE:" + b.lesson_id, report);
                }
            }
        }
    }

    private static Object currentLevel(BackendServer.Call c) {
        JsonObject answer = new JsonObject();
        answer.addProperty("levelIndex", highestLevelIndex(c));
        answer.addProperty("highestLevelIndex", highestLevelIndex(c));
        // the highest placement-test level in quarters of the test's range: BEGINNER .. NATIVE, UNKNOWN before any test
        int pt = 0;
        for (JsonElement r : BackendServer.userList(c.user, "ptResults")) pt = Math.max(pt, r.getAsJsonObject().get("level").getAsInt());
        int maxLevel = learnData.getAsJsonObject("pt").get("maxLevel").getAsInt();
        answer.addProperty("highestPsLevel", new String[]{"UNKNOWN", "BEGINNER", "INTERMEDIATE", "ADVANCED", "NATIVE"}[(pt * 4 + maxLevel - 1) / maxLevel]);
        return answer;
    }

    /**
     * The master class recommended in each unit of the level (lessons[i] for unit i): the unit's first
     * one the user has not completed; once all are, none by name (an empty id, for which the app opens
     * the unit's list). lessonNum counts the unit's master classes.
     */
    private static Object masterClass(BackendServer.Call c) {
        JsonObject completed = BackendServer.userMap(c.user, "masterClasses");
        JsonArray lessons = new JsonArray();
        for (JsonElement u : pcLevelData(c.query("levelId")).getAsJsonArray("units")) {
            JsonObject lesson = BackendServer.obj("id", "");
            String status = "COMPLETED";
            int count = 0;
            for (JsonElement e : learnData.getAsJsonArray("masterClasses")) {
                JsonObject mc = e.getAsJsonObject();
                if (!mc.get("unitId").equals(u.getAsJsonObject().get("id"))) continue;
                count++;
                if (!status.equals("COMPLETED") || completed.has(mc.get("id").getAsString())) continue;
                lesson = BackendServer.obj("id", mc.get("id"));
                lesson.add("title", mc.get("title"));
                lesson.add("localizedTitle", mc.get("localizedTitle"));
                status = "UNLEARN";
            }
            JsonObject userLesson = BackendServer.obj("lessonId", lesson.get("id"));
            userLesson.addProperty("lessonStatus", status);
            JsonObject item = new JsonObject();
            item.add("lesson", lesson);
            item.add("userLesson", userLesson);
            item.addProperty("lessonNum", count);
            lessons.add(item);
        }
        return BackendServer.obj("lessons", lessons);
    }

    /** The user's interests in force now, and those that start later (none unless a test granted one). */
    private static Object interests(BackendServer.Call c) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray current = new JsonArray();
        JsonArray future = new JsonArray();
        for (JsonElement e : BackendServer.userList(c.user, "interests")) {
            JsonObject i = e.getAsJsonObject();
            if (i.get("startedAt").getAsLong() > now) future.add(i);
            else if (i.get("isLifetime").getAsBoolean() || i.get("expiredAt").getAsLong() > now) current.add(i);
        }
        JsonObject answer = BackendServer.obj("interests", current);
        answer.add("futureInterests", future);
        return answer;
    }

    /** The user's latest report of the asked lesson, or type UNKNOWN when there is none. */
    private static Object latestReport(BackendServer.Call c) {
        JsonObject body = c.body();
        String type = body.get("type").getAsString();
        String key = null;
        if (body.has("premiumCourse")) key = body.getAsJsonObject("premiumCourse").get("lessonId").getAsString();
        else if (body.has("melmeTia")) key = body.getAsJsonObject("melmeTia").toString();
        JsonObject reports = BackendServer.userMap(c.user, "reports");
        if (key != null && reports.has(type + ":" + key)) return reports.get(type + ":" + key);
        if ("SPEAK_COURSE".equals(type) && body.has("melmeTia")) return speakCourseReport(c, body.getAsJsonObject("melmeTia"));
        return BackendServer.obj("type", "UNKNOWN");
    }

    /** A speaking lesson's report, from the score of its challenge that the app posted with its progress. */
    private static Object speakCourseReport(BackendServer.Call c, JsonObject lesson) {
        String courseId = lesson.get("courseId").getAsString();
        JsonObject own = learnMap(c).has(courseId) ? learnMap(c).getAsJsonObject(courseId) : null;
        for (JsonElement e : own == null ? new JsonArray() : own.getAsJsonArray("episodes")) {
            JsonObject episode = e.getAsJsonObject();
            if (!lesson.get("lessonId").equals(episode.get("lessonId")) || !episode.has("challenge")) continue;
            JsonObject report = new JsonObject();
            report.add("courseId", lesson.get("courseId"));
            report.add("lessonId", lesson.get("lessonId"));
            report.add("sentences", new JsonArray());
            report.add("scoreReport", BackendServer.obj("score", episode.getAsJsonObject("challenge").getAsJsonObject("activity").get("score")));
            JsonObject answer = BackendServer.obj("type", "SPEAK_COURSE");
            answer.add("melmeTia", report);
            answer.add("reportAt", episode.getAsJsonObject("challenge").getAsJsonObject("activity").get("playedAt"));
            return answer;
        }
        return BackendServer.obj("type", "UNKNOWN");
    }

    // ---- study plan ----

    private static Object plan(BackendServer.Call c) {
        JsonObject plans = BackendServer.userMap(c.user, "plans");
        return plans.has(c.lang) ? plans.get(c.lang) : learnData.getAsJsonObject("defaultPlan");
    }

    /** Keeps the posted plan; it may be changed again after seven days. */
    private static Object updatePlan(BackendServer.Call c) {
        JsonObject plan = learnData.getAsJsonObject("defaultPlan").deepCopy();
        for (java.util.Map.Entry<String, JsonElement> e : c.body().entrySet()) {
            if (!e.getValue().isJsonNull()) plan.add(e.getKey(), e.getValue());
        }
        plan.addProperty("isDefault", false);
        plan.addProperty("studyPlanAllowChangeAt", System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
        BackendServer.userMap(c.user, "plans").add(c.lang, plan);
        return BackendServer.ok();
    }

    /** The courses put on the user's study plan, each once, by kind and id. */
    private static Object addPlanCourses(BackendServer.Call c) {
        JsonArray planned = BackendServer.userList(c.user, "planCourses");
        for (JsonElement e : c.body().getAsJsonArray("courses")) {
            JsonObject course = planCourse(e.getAsJsonObject().get("courseKind").getAsString(), e.getAsJsonObject().get("courseId").getAsString());
            if (!planned.contains(course)) planned.add(course);
        }
        return BackendServer.ok();
    }

    /** Takes a course off the study plan; one that is not on it is not found. */
    private static Object deletePlanCourse(BackendServer.Call c) {
        if (!BackendServer.userList(c.user, "planCourses").remove(planCourse(c.query("courseKind"), c.query("courseId")))) {
            throw new BackendServer.Status(404, "course not on the plan");
        }
        return BackendServer.ok();
    }

    private static JsonObject planCourse(String kind, String id) {
        JsonObject course = new JsonObject();
        course.addProperty("courseKind", kind);
        course.addProperty("courseId", id);
        return course;
    }

    // ---- placement test ----

    private static JsonObject ptRecord(BackendServer.Call c) {
        JsonObject pt = BackendServer.userMap(c.user, "pt");
        if (!pt.has("remainTimes")) pt.addProperty("remainTimes", learnData.getAsJsonObject("pt").get("totalTimes").getAsInt());
        return pt;
    }

    private static Object ptStatus(BackendServer.Call c) {
        JsonObject pt = ptRecord(c);
        JsonArray results = BackendServer.userList(c.user, "ptResults");
        JsonObject status = new JsonObject();
        int highest = 0;
        long highestAt = 0;
        for (JsonElement r : results) {
            if (r.getAsJsonObject().get("level").getAsInt() >= highest) {
                highest = r.getAsJsonObject().get("level").getAsInt();
                highestAt = r.getAsJsonObject().get("ptTimestampUsec").getAsLong();
            }
        }
        status.addProperty("highestPtLevel", highest);
        status.addProperty("highestPtTimestampUsec", highestAt);
        status.addProperty("everDone", results.size() > 0);
        status.addProperty("ptRemainTimes", pt.get("remainTimes").getAsInt());
        status.addProperty("ptTotalTimes", learnData.getAsJsonObject("pt").get("totalTimes").getAsInt());
        return status;
    }

    /** Starts a test run: one of the user's tries is used unless the run is unlimited. */
    private static Object ptStart(BackendServer.Call c) {
        JsonObject pt = ptRecord(c);
        boolean unlimited = c.body().has("unlimited") && c.body().get("unlimited").getAsBoolean();
        JsonObject status = new JsonObject();
        JsonObject answer = new JsonObject();
        if (!unlimited && pt.get("remainTimes").getAsInt() <= 0) {
            status.addProperty("code", "UNABLE_TO_GET_ACTIVITIES");
            status.addProperty("message", "no tries left");
        } else {
            if (!unlimited) pt.addProperty("remainTimes", pt.get("remainTimes").getAsInt() - 1);
            long timestamp = System.currentTimeMillis() * 1000;
            pt.addProperty("runningTimestampUsec", timestamp);
            status.addProperty("code", "SUCCESS");
            answer.addProperty("ptTimestampUsec", timestamp);
        }
        answer.add("status", status);
        return answer;
    }

    /**
     * The next bundle of the running test: the warm-up first (and again when the app forces one),
     * then each part of the data in turn, the warm-up again before the last part. The posted answers
     * are judged against the right option of their items; after the last part the run is done and
     * its result, a level from the share of right answers, joins the user's results.
     */
    private static Object ptNext(BackendServer.Call c) {
        JsonObject pt = ptRecord(c);
        JsonObject data = learnData.getAsJsonObject("pt");
        JsonObject body = c.body();
        JsonObject answer = new JsonObject();
        JsonObject status = new JsonObject();
        answer.add("status", status);
        long timestamp = body.get("ptTimestampUsec").getAsLong();
        if (!pt.has("runningTimestampUsec") || pt.get("runningTimestampUsec").getAsLong() != timestamp) {
            status.addProperty("code", "PT_NOT_STARTED");
            return answer;
        }
        status.addProperty("code", "SUCCESS");
        JsonObject cb = body.has("cbParam") && body.get("cbParam").isJsonObject() ? body.getAsJsonObject("cbParam") : new JsonObject();
        int previousPart = cb.has("previousPart") ? cb.get("previousPart").getAsInt() : 0;
        boolean warmed = cb.has("warmed") && cb.get("warmed").getAsBoolean();
        JsonArray parts = data.getAsJsonArray("parts");
        if (body.has("answer")) {
            for (JsonElement a : body.getAsJsonArray("answer")) {
                JsonObject given = a.getAsJsonObject();
                JsonObject item = ptItem(parts, given.get("activityIdU64").getAsString());
                if (item == null) continue;
                String chosen = given.has("multiChoiceQuestion") && given.getAsJsonObject("multiChoiceQuestion").has("answer")
                        ? given.getAsJsonObject("multiChoiceQuestion").get("answer").getAsString() : null;
                boolean right = item.getAsJsonArray("options").get(item.get("right").getAsInt()).getAsString().equals(chosen);
                pt.addProperty("answered", (pt.has("answered") ? pt.get("answered").getAsInt() : 0) + 1);
                pt.addProperty("right", (pt.has("right") ? pt.get("right").getAsInt() : 0) + (right ? 1 : 0));
            }
        }
        JsonObject nextCb = new JsonObject();
        nextCb.addProperty("ptSubPart", 0);
        JsonArray items;
        if ((body.has("warmupOption") && body.get("warmupOption").getAsInt() == 1) || (previousPart == 0 && !warmed)) {
            answer.addProperty("isWarmup", true);
            nextCb.addProperty("previousPart", previousPart);
            items = data.getAsJsonArray("warmUp");
        } else if (previousPart == parts.size() - 1 && !warmed) {
            // the warm-up before the last part, which carries that part's number
            answer.addProperty("isWarmup", true);
            nextCb.addProperty("previousPart", parts.size());
            items = data.getAsJsonArray("warmUp");
        } else if (previousPart < parts.size() || warmed && previousPart == parts.size()) {
            int part = previousPart == parts.size() ? previousPart - 1 : previousPart;
            nextCb.addProperty("previousPart", part + 1);
            items = parts.get(part).getAsJsonArray();
        } else {
            int total = 0;
            for (JsonElement part : parts) total += part.getAsJsonArray().size();
            int right = pt.has("right") ? pt.get("right").getAsInt() : 0;
            JsonObject result = new JsonObject();
            result.addProperty("level", Math.max(1, Math.round((float) data.get("maxLevel").getAsInt() * right / total)));
            result.addProperty("ptTimestampUsec", timestamp);
            BackendServer.userList(c.user, "ptResults").add(result);
            pt.remove("runningTimestampUsec");
            pt.remove("answered");
            pt.remove("right");
            answer.addProperty("done", true);
            answer.add("result", result);
            // a finished run carries no activities, but the content list is there (the app maps it before it reads done)
            JsonObject none = new JsonObject();
            none.add("activityContent", new JsonArray());
            answer.add("preloadContent", none);
            return answer;
        }
        nextCb.addProperty("warmed", answer.has("isWarmup"));
        answer.add("cbParam", nextCb);
        JsonArray ids = new JsonArray();
        JsonArray content = new JsonArray();
        for (JsonElement item : items) {
            ids.add(item.getAsJsonObject().get("id").getAsString());
            content.add(ptActivity(item.getAsJsonObject()));
        }
        answer.add("suggestedActivityId", ids);
        JsonObject preload = new JsonObject();
        preload.add("activityContent", content);
        answer.add("preloadContent", preload);
        return answer;
    }

    private static JsonObject ptItem(JsonArray parts, String id) {
        for (JsonElement part : parts) {
            for (JsonElement item : part.getAsJsonArray()) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** An item as the app decodes it: a placement-test multiple-choice activity (passage, question, options), Base64 of its bytes. */
    private static JsonObject ptActivity(JsonObject item) {
        JsonObject entity = new JsonObject();
        entity.addProperty("id", item.get("id").getAsString());
        entity.addProperty("blob", java.util.Base64.getEncoder().encodeToString(com.liulishuo.lq.Activity.ADAPTER.encode(
                mcqActivity(item, com.liulishuo.core_course.ActivityCategory.Enum.PLACEMENT_TEST))));
        return entity;
    }

    /** A multiple-choice activity of the category: passage, question and options, the right one checked. */
    private static com.liulishuo.lq.Activity mcqActivity(JsonObject item, com.liulishuo.core_course.ActivityCategory.Enum category) {
        java.util.List<com.liulishuo.core_course.MultiChoiceQuestion.Answer> options = new java.util.ArrayList<>();
        JsonArray texts = item.getAsJsonArray("options");
        for (int i = 0; i < texts.size(); i++) {
            options.add(new com.liulishuo.core_course.MultiChoiceQuestion.Answer.Builder()
                    .text(texts.get(i).getAsString()).checked(i == item.get("right").getAsInt()).build());
        }
        return new com.liulishuo.lq.Activity.Builder()
                .id(item.get("id").getAsLong())
                .category(category)
                .type(com.liulishuo.core_course.ActivityType.Enum.MULTI_CHOICE_QUESTION_2A)
                .content(new com.liulishuo.lq.ActivityContent.Builder()
                        .comprehension(new com.liulishuo.core_course.PBCompActivity.Builder()
                                .multi_choice_question(new com.liulishuo.core_course.MultiChoiceQuestion.Builder()
                                        .passage(item.get("passage").getAsString())
                                        .text(item.get("question").getAsString())
                                        .answer(options).build())
                                .build())
                        .build())
                .build();
    }

    private static Object ptResults(BackendServer.Call c) {
        return page(BackendServer.userList(c.user, "ptResults"), intQuery(c, "page", 1), intQuery(c, "pageSize", 20));
    }

    // ---- me ----

    /** One record a day the user studied, newest first, from the durations the app reported; a page of them. */
    private static Object checkInRecords(BackendServer.Call c) {
        java.util.List<JsonElement> days = new java.util.ArrayList<>();
        BackendServer.userMap(c.user, "checkIns").entrySet().forEach(e -> days.add(e.getValue()));
        days.sort((a, b) -> b.getAsJsonObject().get("date").getAsString().compareTo(a.getAsJsonObject().get("date").getAsString()));
        JsonArray records = new JsonArray();
        days.forEach(records::add);
        JsonObject answer = page(records, intQuery(c, "page", 1), intQuery(c, "pageSize", 20));
        answer.add("currentPae", answer.get("currentPage"));
        return answer;
    }

    /**
     * Adds each study session of a SESSION data event (the app's upload of the time spent) to the
     * check-in record of its day, the day of its start in the session's own time zone.
     */
    static void keepSessions(JsonObject user, byte[] body) {
        com.liulishuo.data_event.PackedSessionMeta sessions;
        try {
            com.liulishuo.data_event.DataEventGlobal event = com.liulishuo.data_event.DataEventGlobal.ADAPTER.decode(body);
            if (event.kind != com.liulishuo.data_event.DataEventGlobal.Kind.SESSION) return;
            sessions = com.liulishuo.data_event.PackedSessionMeta.ADAPTER.decode(event.meta);
        } catch (IOException notASessionEvent) {
            return;
        }
        JsonObject days = BackendServer.userMap(user, "checkIns");
        for (com.liulishuo.data_event.Session s : sessions.session_meta) {
            if (s.duration_sec == null || s.session_time == null || s.session_time.timestamp_usec == null) continue;
            int offset = s.session_time.timezone_offset == null ? 0 : s.session_time.timezone_offset;
            String date = java.time.Instant.ofEpochMilli(s.session_time.timestamp_usec / 1000)
                    .atOffset(java.time.ZoneOffset.ofTotalSeconds(offset)).toLocalDate().toString();
            JsonObject day = days.has(date) ? days.getAsJsonObject(date) : new JsonObject();
            day.addProperty("date", date);
            day.addProperty("studyDuration", (day.has("studyDuration") ? day.get("studyDuration").getAsInt() : 0) + Math.round(s.duration_sec));
            days.add(date, day);
        }
    }

    // ---- pay host ----

    private static JsonObject pkg(String upc) {
        for (JsonElement p : learnData.getAsJsonArray("packages")) {
            if (p.getAsJsonObject().get("upc").getAsString().equals(upc)) return p.getAsJsonObject();
        }
        throw new BackendServer.Status(404, "no package " + upc);
    }

    private static JsonObject order(String orderId) {
        if (!orders.has(orderId)) throw new BackendServer.Status(404, "no order " + orderId);
        return orders.getAsJsonObject(orderId);
    }

    private static JsonObject ownOrder(BackendServer.Call c) {
        JsonObject order = order(c.path("orderId"));
        if (!order.get("userId").getAsString().equals(c.user.get("id").getAsString())) {
            throw new BackendServer.Status(403, "not the user's order");
        }
        return order;
    }

    private static Object createOrder(BackendServer.Call c) {
        String upc = c.query("upc");
        JsonObject pkg = pkg(upc);
        String id = BackendServer.newToken("od");
        JsonObject order = new JsonObject();
        order.addProperty("upc", upc);
        order.addProperty("userId", c.user.get("id").getAsString());
        order.add("priceCents", pkg.get("price_cents"));
        order.addProperty("status", "unpaid");
        orders.add(id, order);
        return BackendServer.obj("orderId", id);
    }

    /** The order's parameters for the pay SDK, signed with a digest of them. */
    private static String sign(String params) {
        try {
            java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest(params.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object aliPayInfo(BackendServer.Call c) {
        JsonObject order = ownOrder(c);
        String params = "out_trade_no=" + c.path("orderId") + "&total_fee=" + order.get("priceCents").getAsInt() / 100.0
                + "&subject=" + order.get("upc").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("orderId", c.path("orderId"));
        info.addProperty("notifyUrl", "/orders/" + c.path("orderId") + "/notify");
        info.addProperty("signedString", params + "&sign=" + sign(params));
        return info;
    }

    private static Object wechatPayInfo(BackendServer.Call c) {
        ownOrder(c);
        JsonObject info = new JsonObject();
        info.addProperty("appId", "wx-stand-in");
        info.addProperty("partnerId", "stand-in");
        info.addProperty("prepayId", "prepay-" + c.path("orderId"));
        info.addProperty("packageValue", "Sign=WXPay");
        info.addProperty("nonceStr", BackendServer.newToken("n"));
        info.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        info.addProperty("sign", sign(info.get("prepayId").getAsString() + info.get("nonceStr").getAsString()));
        return info;
    }

    private static Object orderStatus(BackendServer.Call c) {
        JsonObject order = ownOrder(c);
        JsonObject status = new JsonObject();
        status.add("status", order.get("status"));
        status.addProperty("verified", "paid".equals(order.get("status").getAsString()));
        return BackendServer.obj("order", status);
    }

    private static Object joinCodes(BackendServer.Call c) {
        String isUsed = c.query("isUsed");
        JsonArray codes = new JsonArray();
        for (JsonElement e : learnData.getAsJsonArray("joinCodes")) {
            if (isUsed != null && !isUsed.equals(e.getAsJsonObject().get("isUsed").getAsString())) continue;
            codes.add(e);
        }
        return BackendServer.obj("joinCodes", codes);
    }

    /** "OK" while the package offers first-purchase terms and the user has paid no order of it. */
    private static Object firstBuy(BackendServer.Call c) {
        String upc = c.query("upc");
        boolean available = pkg(upc).get("firstBuy").getAsBoolean();
        for (java.util.Map.Entry<String, JsonElement> e : orders.entrySet()) {
            JsonObject order = e.getValue().getAsJsonObject();
            if (order.get("upc").getAsString().equals(upc) && "paid".equals(order.get("status").getAsString())
                    && order.get("userId").getAsString().equals(c.user.get("id").getAsString())) available = false;
        }
        return BackendServer.obj("Result", available ? "OK" : "USED");
    }

    // ---- content ----

    /**
     * Content that the app reads as protobuf (course, test and lesson packs) is kept in the data
     * files as JSON with the message's field names; it is built into the app's own message class
     * and sent as Base64 of its encoding.
     */
    static String pbString(String messageClass, JsonObject content) {
        try {
            Object message = wire(Class.forName(messageClass), content);
            byte[] bytes = (byte[]) message.getClass().getMethod("encode").invoke(message);
            return java.util.Base64.getEncoder().encodeToString(bytes);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't build " + messageClass, e);
        }
    }

    private static Object wire(java.lang.reflect.Type type, JsonElement value) throws ReflectiveOperationException {
        if (value == null || value.isJsonNull()) return null;
        if (type instanceof java.lang.reflect.ParameterizedType) {
            java.lang.reflect.ParameterizedType p = (java.lang.reflect.ParameterizedType) type;
            java.lang.reflect.Type[] args = p.getActualTypeArguments();
            if (java.util.Map.class.isAssignableFrom((Class<?>) p.getRawType())) {
                java.util.Map<Object, Object> map = new java.util.LinkedHashMap<>();
                for (java.util.Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                    map.put(wire(args[0], new com.google.gson.JsonPrimitive(e.getKey())), wire(args[1], e.getValue()));
                }
                return map;
            }
            java.util.List<Object> list = new java.util.ArrayList<>();
            for (JsonElement e : value.getAsJsonArray()) list.add(wire(args[0], e));
            return list;
        }
        Class<?> c = (Class<?>) type;
        if (c == String.class) return value.getAsString();
        if (c == Integer.class) return value.getAsInt();
        if (c == Long.class) return value.getAsLong();
        if (c == Boolean.class) return value.getAsBoolean();
        if (c == Float.class) return value.getAsFloat();
        if (c == Double.class) return value.getAsDouble();
        if (c.isEnum()) {
            if (value.getAsJsonPrimitive().isNumber()) return c.getMethod("fromValue", int.class).invoke(null, value.getAsInt());
            return c.getMethod("valueOf", String.class).invoke(null, value.getAsString());
        }
        Object builder = Class.forName(c.getName() + "$Builder").getDeclaredConstructor().newInstance();
        for (java.util.Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
            java.lang.reflect.Field field = builder.getClass().getField(e.getKey());
            field.set(builder, wire(field.getGenericType(), e.getValue()));
        }
        return builder.getClass().getMethod("build").invoke(builder);
    }

    // ---- helpers ----

    private static int intQuery(BackendServer.Call c, String name, int fallback) {
        String value = c.query(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    /** One page (from 1) of items, as the app's PagingModel reads it. */
    private static JsonObject page(JsonArray items, int page, int size) {
        JsonArray data = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < items.size() && data.size() < size; i++) data.add(items.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("total", items.size());
        answer.addProperty("currentPage", page);
        answer.add("data", data);
        answer.add("result", data);
        return answer;
    }
}
