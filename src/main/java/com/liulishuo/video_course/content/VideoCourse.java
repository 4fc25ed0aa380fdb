/*
 * Defines an immutable protocol-buffer message describing a video course on the Wire runtime. It
 * holds scalar fields, nested messages, a repeated string list and a string-keyed map, each tied
 * to a wire tag by its annotation. Values are assembled in the mutable Builder, whose build()
 * passes every field plus the collected unknown bytes to the full constructor, which freezes the
 * list and the map. The private adapter decodes tags into a fresh Builder and builds it, while
 * encodedSize and encode walk the same tags so the length prefix matches the written bytes.
 * Unrecognized tags and unknown enum numbers are kept as unknown fields so they survive a round
 * trip, and redact returns a copy without them.
 */
package com.liulishuo.video_course.content;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Immutable value type: every field is final and set once in the full constructor, so a changed
 * copy is made through newBuilder(), a setter and build(), never by mutating an instance.
 */
public final class VideoCourse extends Message<VideoCourse, VideoCourse.Builder> {
    /**
     * The one adapter for this type; the full constructor hands it to the Message superclass, and
     * it is the object that encodes, decodes and redacts every instance.
     */
    public static final ProtoAdapter<VideoCourse> ADAPTER = new VideoCourseAdapter();

    /**
     * Default values for the scalar and enum fields. Neither constructor nor the Builder
     * substitutes them, so a field that was never set or decoded stays null, and code that wants
     * the default must read these constants itself.
     */
    public static final String DEFAULT_ID = "";

    public static final Long DEFAULT_VERSION_TIMESTAMP_USEC = 0L;

    public static final Integer DEFAULT_DIFFICULTY = 0;

    public static final Integer DEFAULT_VIDEO_DURATION_MS = 0;

    /**
     * The default state is the UNKNOWN_STATE constant of State rather than null, which differs
     * from what an unset field actually holds.
     */
    public static final State DEFAULT_STATE = State.UNKNOWN_STATE;

    public static final Long DEFAULT_PUBLISHED_AT_SEC = 0L;

    /**
     * UNKNOWN is the constant whose wire number is 0, so a kind of 0 decodes to this same
     * constant.
     */
    public static final VideoSourceKind DEFAULT_KIND = VideoSourceKind.UNKNOWN;

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_LOCALIZED_TITLE = "";

    public static final String DEFAULT_COVER_URL = "";

    public static final String DEFAULT_KEYWORDS = "";

    private static final long serialVersionUID = 0L;

    /**
     * 视频课 id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    /**
     * 该 proto 对应的版本, 单位为 usec
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long version_timestamp_usec;

    /**
     * 专辑
     */
    @WireField(
            tag = 3,
            adapter = "com.liulishuo.video_course.content.VideoAlbum#ADAPTER"
    )
    public final VideoAlbum album;

    /**
     * 频道
     */
    @WireField(
            tag = 4,
            adapter = "com.liulishuo.video_course.content.Channel#ADAPTER"
    )
    public final Channel channel;

    /**
     * 分类
     */
    @WireField(
            tag = 5,
            adapter = "com.liulishuo.video_course.content.Category#ADAPTER"
    )
    public final Category category;

    /**
     * 难度
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer difficulty;

    /**
     * 级别
     */
    @WireField(
            tag = 8,
            adapter = "com.liulishuo.video_course.content.Level#ADAPTER"
    )
    public final Level level;

    /**
     * 适用身份
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> roles;

    /**
     * 视频时长(ms)
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer video_duration_ms;

    /**
     * 课程状态
     */
    @WireField(
            tag = 11,
            adapter = "com.liulishuo.video_course.content.State#ADAPTER"
    )
    public final State state;

    /**
     * 活动标签
     */
    @WireField(
            tag = 12,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.liulishuo.video_course.content.VideoActivity#ADAPTER"
    )
    public final Map<String, VideoActivity> activity;

    /**
     * 上线时间(s)
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long published_at_sec;

    /**
     * 版权限制
     */
    @WireField(
            tag = 14,
            adapter = "com.liulishuo.video_course.content.CopyRight#ADAPTER"
    )
    public final CopyRight copy_right;

    /**
     * 地域限制
     */
    @WireField(
            tag = 15,
            adapter = "com.liulishuo.video_course.content.Policy#ADAPTER"
    )
    public final Policy region_restriction;

    /**
     * 语言限制
     */
    @WireField(
            tag = 16,
            adapter = "com.liulishuo.video_course.content.Policy#ADAPTER"
    )
    public final Policy language_restriction;

    /**
     * 课程名称
     */
    @WireField(
            tag = 17,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * Tag 18, a plain string carried next to title; nothing in this class links the two, and each
     * is set, encoded and compared on its own.
     */
    @WireField(
            tag = 18,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String localized_title;

    /**
     * Tag 19, decoded through the nested enum's adapter; a number with no constant is stored among
     * the unknown fields instead, and this field keeps whatever value it already had.
     */
    @WireField(
            tag = 19,
            adapter = "com.liulishuo.video_course.content.VideoCourse$VideoSourceKind#ADAPTER"
    )
    public final VideoSourceKind kind;

    /**
     * Tag 20, a nested message; redact replaces it with its own redacted copy when it is present.
     */
    @WireField(
            tag = 20,
            adapter = "com.liulishuo.video_course.content.YoutubeVideoSource#ADAPTER"
    )
    public final YoutubeVideoSource youtube_video_source;

    /**
     * 资源信息
     */
    @WireField(
            tag = 21,
            adapter = "com.liulishuo.video_course.content.VideoCourseResource#ADAPTER"
    )
    public final VideoCourseResource resource;

    /**
     * 推荐信息
     */
    @WireField(
            tag = 22,
            adapter = "com.liulishuo.video_course.content.VideoCourseSuggestion#ADAPTER"
    )
    public final VideoCourseSuggestion suggestion;

    /**
     * 国际化相关信息
     */
    @WireField(
            tag = 23,
            adapter = "com.liulishuo.video_course.content.VideoCourseI18n#ADAPTER"
    )
    public final VideoCourseI18n i18n;

    /**
     * 封面图片 url
     */
    @WireField(
            tag = 24,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cover_url;

    /**
     * 关键字
     */
    @WireField(
            tag = 25,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String keywords;

    /**
     * Convenience constructor for code that has no unknown fields; it delegates with an empty byte
     * string, so the new message carries no extra bytes.
     */
    public VideoCourse(String id, Long version_timestamp_usec, VideoAlbum album, Channel channel,
            Category category, Integer difficulty, Level level, List<String> roles,
            Integer video_duration_ms, State state, Map<String, VideoActivity> activity,
            Long published_at_sec, CopyRight copy_right, Policy region_restriction,
            Policy language_restriction, String title, String localized_title, VideoSourceKind kind,
            YoutubeVideoSource youtube_video_source, VideoCourseResource resource,
            VideoCourseSuggestion suggestion, VideoCourseI18n i18n, String cover_url,
            String keywords) {
        // Passing ByteString.EMPTY rather than null keeps unknownFields() usable in equals,
        // hashCode and encodedSize, which call methods on it directly.
        this(id, version_timestamp_usec, album, channel, category, difficulty, level, roles, video_duration_ms, state, activity, published_at_sec, copy_right, region_restriction, language_restriction, title, localized_title, kind, youtube_video_source, resource, suggestion, i18n, cover_url, keywords, ByteString.EMPTY);
    }

    /**
     * Full constructor used by build(); the argument order must match the Builder call exactly,
     * because several neighbouring parameters share a type (String, Long, Integer, Policy), and
     * the compiler would accept a swap without complaint.
     */
    public VideoCourse(String id, Long version_timestamp_usec, VideoAlbum album, Channel channel,
            Category category, Integer difficulty, Level level, List<String> roles,
            Integer video_duration_ms, State state, Map<String, VideoActivity> activity,
            Long published_at_sec, CopyRight copy_right, Policy region_restriction,
            Policy language_restriction, String title, String localized_title, VideoSourceKind kind,
            YoutubeVideoSource youtube_video_source, VideoCourseResource resource,
            VideoCourseSuggestion suggestion, VideoCourseI18n i18n, String cover_url, String keywords,
            ByteString unknownFields) {
        // The superclass stores the adapter and the unknown bytes, which the methods below read
        // back through unknownFields().
        super(ADAPTER, unknownFields);
        this.id = id;
        this.version_timestamp_usec = version_timestamp_usec;
        this.album = album;
        this.channel = channel;
        this.category = category;
        this.difficulty = difficulty;
        this.level = level;
        // The list is stored as an unmodifiable copy, so later changes to a builder's or caller's
        // list do not reach the message. equals, hashCode and toString call methods on roles
        // without a null check, so this field must never be null.
        this.roles = Internal.immutableCopyOf("roles", roles);
        this.video_duration_ms = video_duration_ms;
        this.state = state;
        // Same treatment as roles: an unmodifiable copy of the map, relied on to be non-null by
        // equals, hashCode and toString.
        this.activity = Internal.immutableCopyOf("activity", activity);
        this.published_at_sec = published_at_sec;
        this.copy_right = copy_right;
        this.region_restriction = region_restriction;
        this.language_restriction = language_restriction;
        this.title = title;
        this.localized_title = localized_title;
        this.kind = kind;
        this.youtube_video_source = youtube_video_source;
        this.resource = resource;
        this.suggestion = suggestion;
        this.i18n = i18n;
        this.cover_url = cover_url;
        this.keywords = keywords;
    }

    /**
     * Copies every field into a new Builder so a caller can change some of them and build a second
     * message, leaving this one untouched.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.version_timestamp_usec = version_timestamp_usec;
        builder.album = album;
        builder.channel = channel;
        builder.category = category;
        builder.difficulty = difficulty;
        builder.level = level;
        // A mutable copy, so adding to builder.roles cannot touch the unmodifiable list held by
        // this message.
        builder.roles = Internal.copyOf("roles", roles);
        builder.video_duration_ms = video_duration_ms;
        builder.state = state;
        // Mutable copy of the map for the same reason; redact depends on it, since it edits
        // builder.activity in place.
        builder.activity = Internal.copyOf("activity", activity);
        builder.published_at_sec = published_at_sec;
        builder.copy_right = copy_right;
        builder.region_restriction = region_restriction;
        builder.language_restriction = language_restriction;
        builder.title = title;
        builder.localized_title = localized_title;
        builder.kind = kind;
        builder.youtube_video_source = youtube_video_source;
        builder.resource = resource;
        builder.suggestion = suggestion;
        builder.i18n = i18n;
        builder.cover_url = cover_url;
        builder.keywords = keywords;
        // Unknown bytes are carried over too, so a copy built without edits re-encodes to the same
        // bytes as the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Field-by-field equality that also compares unknown bytes, so two messages with the same
     * known fields but different unrecognized data are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoCourse)) return false;
        VideoCourse o = (VideoCourse) other;
        // Scalars and nested messages go through the null-safe Internal.equals, while roles and
        // activity are compared directly because the constructor guarantees they are non-null;
        // lists compare in order and maps by entries.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(version_timestamp_usec, o.version_timestamp_usec)
                && Internal.equals(album, o.album)
                && Internal.equals(channel, o.channel)
                && Internal.equals(category, o.category)
                && Internal.equals(difficulty, o.difficulty)
                && Internal.equals(level, o.level)
                && roles.equals(o.roles)
                && Internal.equals(video_duration_ms, o.video_duration_ms)
                && Internal.equals(state, o.state)
                && activity.equals(o.activity)
                && Internal.equals(published_at_sec, o.published_at_sec)
                && Internal.equals(copy_right, o.copy_right)
                && Internal.equals(region_restriction, o.region_restriction)
                && Internal.equals(language_restriction, o.language_restriction)
                && Internal.equals(title, o.title)
                && Internal.equals(localized_title, o.localized_title)
                && Internal.equals(kind, o.kind)
                && Internal.equals(youtube_video_source, o.youtube_video_source)
                && Internal.equals(resource, o.resource)
                && Internal.equals(suggestion, o.suggestion)
                && Internal.equals(i18n, o.i18n)
                && Internal.equals(cover_url, o.cover_url)
                && Internal.equals(keywords, o.keywords);
    }

    /**
     * Computes a 37-based polynomial over the unknown bytes and every field in declaration order,
     * then caches it in the hashCode field inherited from Message.
     */
    @Override
    public int hashCode() {
        // A cached value of 0 means nothing is stored yet; if the formula itself yields 0, the
        // hash is simply recomputed on each call, which gives the same answer.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with 0
            // for null. For example, a running value of 2 followed by a null id gives 2 * 37 + 0 =
            // 74. Integer overflow just wraps around, which is harmless for a hash.
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (version_timestamp_usec != null ? version_timestamp_usec.hashCode() : 0);
            result = result * 37 + (album != null ? album.hashCode() : 0);
            result = result * 37 + (channel != null ? channel.hashCode() : 0);
            result = result * 37 + (category != null ? category.hashCode() : 0);
            result = result * 37 + (difficulty != null ? difficulty.hashCode() : 0);
            result = result * 37 + (level != null ? level.hashCode() : 0);
            // No null guard is needed because the constructor never leaves roles null; an empty
            // list still contributes its own hash.
            result = result * 37 + roles.hashCode();
            result = result * 37 + (video_duration_ms != null ? video_duration_ms.hashCode() : 0);
            result = result * 37 + (state != null ? state.hashCode() : 0);
            result = result * 37 + activity.hashCode();
            result = result * 37 + (published_at_sec != null ? published_at_sec.hashCode() : 0);
            result = result * 37 + (copy_right != null ? copy_right.hashCode() : 0);
            result = result * 37 + (region_restriction != null ? region_restriction.hashCode() : 0);
            result = result * 37 + (language_restriction != null ? language_restriction.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (localized_title != null ? localized_title.hashCode() : 0);
            result = result * 37 + (kind != null ? kind.hashCode() : 0);
            result = result * 37 + (youtube_video_source != null ? youtube_video_source.hashCode() : 0);
            result = result * 37 + (resource != null ? resource.hashCode() : 0);
            result = result * 37 + (suggestion != null ? suggestion.hashCode() : 0);
            result = result * 37 + (i18n != null ? i18n.hashCode() : 0);
            result = result * 37 + (cover_url != null ? cover_url.hashCode() : 0);
            result = result * 37 + (keywords != null ? keywords.hashCode() : 0);
            // Writing the cache is a plain store of a value every thread computes identically, so
            // a race at worst repeats the work.
            hashCode = result;
        }
        return result;
    }

    /**
     * Lists only the fields that are set, each written as ", name=value", then swaps the first
     * separator for the type name.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (version_timestamp_usec != null) builder.append(", version_timestamp_usec=").append(version_timestamp_usec);
        if (album != null) builder.append(", album=").append(album);
        if (channel != null) builder.append(", channel=").append(channel);
        if (category != null) builder.append(", category=").append(category);
        if (difficulty != null) builder.append(", difficulty=").append(difficulty);
        if (level != null) builder.append(", level=").append(level);
        // Empty collections are left out the same way a null scalar is, so an empty roles list and
        // an unset one print alike.
        if (!roles.isEmpty()) builder.append(", roles=").append(roles);
        if (video_duration_ms != null) builder.append(", video_duration_ms=").append(video_duration_ms);
        if (state != null) builder.append(", state=").append(state);
        if (!activity.isEmpty()) builder.append(", activity=").append(activity);
        if (published_at_sec != null) builder.append(", published_at_sec=").append(published_at_sec);
        if (copy_right != null) builder.append(", copy_right=").append(copy_right);
        if (region_restriction != null) builder.append(", region_restriction=").append(region_restriction);
        if (language_restriction != null) builder.append(", language_restriction=").append(language_restriction);
        if (title != null) builder.append(", title=").append(title);
        if (localized_title != null) builder.append(", localized_title=").append(localized_title);
        if (kind != null) builder.append(", kind=").append(kind);
        if (youtube_video_source != null) builder.append(", youtube_video_source=").append(youtube_video_source);
        if (resource != null) builder.append(", resource=").append(resource);
        if (suggestion != null) builder.append(", suggestion=").append(suggestion);
        if (i18n != null) builder.append(", i18n=").append(i18n);
        if (cover_url != null) builder.append(", cover_url=").append(cover_url);
        if (keywords != null) builder.append(", keywords=").append(keywords);
        // replace(0, 2, ...) overwrites the leading ", " of the first entry. For id "a" and title
        // "b", ", id=a, title=b" becomes "VideoCourse{id=a, title=b}". With nothing set, the
        // builder is empty, StringBuilder clamps the end index to 0, and the result is
        // "VideoCourse{}".
        return builder.replace(0, 2, "VideoCourse{").append('}').toString();
    }

    /**
     * Wire enum for the kind field; each constant carries the number written on the wire, which is
     * independent of declaration order.
     */
    public enum VideoSourceKind implements WireEnum {
        UNKNOWN(0),

        YOUTUBE(1);

        public static final ProtoAdapter<VideoSourceKind> ADAPTER = new VideoSourceKindAdapter();

        private final int value;

        VideoSourceKind(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static VideoSourceKind fromValue(int value) {
            // Maps a wire number back to its constant. Any number other than 0 or 1 returns null,
            // which the enum adapter turns into EnumConstantNotFoundException, the exception
            // caught at tag 19 in decode.
            switch (value) {
                case 0: return UNKNOWN;
                case 1: return YOUTUBE;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            // Returns the number given in the constant's declaration; encoding writes this value,
            // not the ordinal.
            return value;
        }

        /**
         * Adapter for this enum, reached through the static ADAPTER field; it only supplies the
         * number-to-constant lookup to Wire's EnumAdapter.
         */
        private static final class VideoSourceKindAdapter extends EnumAdapter<VideoSourceKind> {
            VideoSourceKindAdapter() {
                super(VideoSourceKind.class);
            }

            @Override
            protected VideoSourceKind fromValue(int value) {
                return VideoSourceKind.fromValue(value);
            }
        }
    }

    /**
     * Mutable accumulator with public fields: decode fills it tag by tag and newBuilder pre-fills
     * it from a message, and build() then produces the immutable result. It is not safe to share
     * between threads while it is being filled.
     */
    public static final class Builder extends Message.Builder<VideoCourse, Builder> {
        public String id;

        public Long version_timestamp_usec;

        public VideoAlbum album;

        public Channel channel;

        public Category category;

        public Integer difficulty;

        public Level level;

        public List<String> roles;

        public Integer video_duration_ms;

        public State state;

        public Map<String, VideoActivity> activity;

        public Long published_at_sec;

        public CopyRight copy_right;

        public Policy region_restriction;

        public Policy language_restriction;

        public String title;

        public String localized_title;

        public VideoSourceKind kind;

        public YoutubeVideoSource youtube_video_source;

        public VideoCourseResource resource;

        public VideoCourseSuggestion suggestion;

        public VideoCourseI18n i18n;

        public String cover_url;

        public String keywords;

        /**
         * The list and map start empty and mutable, because decode adds to them directly instead
         * of going through the setters.
         */
        public Builder() {
            roles = Internal.newMutableList();
            activity = Internal.newMutableMap();
        }

        /**
         * 视频课 id
         */
        public Builder id(String id) {
            this.id = id;
            return this;
        }

        /**
         * 该 proto 对应的版本, 单位为 usec
         */
        public Builder version_timestamp_usec(Long version_timestamp_usec) {
            this.version_timestamp_usec = version_timestamp_usec;
            return this;
        }

        /**
         * 专辑
         */
        public Builder album(VideoAlbum album) {
            this.album = album;
            return this;
        }

        /**
         * 频道
         */
        public Builder channel(Channel channel) {
            this.channel = channel;
            return this;
        }

        /**
         * 分类
         */
        public Builder category(Category category) {
            this.category = category;
            return this;
        }

        /**
         * 难度
         */
        public Builder difficulty(Integer difficulty) {
            this.difficulty = difficulty;
            return this;
        }

        /**
         * 级别
         */
        public Builder level(Level level) {
            this.level = level;
            return this;
        }

        /**
         * 适用身份
         */
        public Builder roles(List<String> roles) {
            // Rejects a list containing null elements before storing it. The caller's list itself
            // is stored, not copied, so it should not be changed until build() has copied it.
            Internal.checkElementsNotNull(roles);
            this.roles = roles;
            return this;
        }

        /**
         * 视频时长(ms)
         */
        public Builder video_duration_ms(Integer video_duration_ms) {
            this.video_duration_ms = video_duration_ms;
            return this;
        }

        /**
         * 课程状态
         */
        public Builder state(State state) {
            this.state = state;
            return this;
        }

        /**
         * 活动标签
         */
        public Builder activity(Map<String, VideoActivity> activity) {
            // Same check for the map's entries. Because decode calls putAll on builder.activity, a
            // map passed here may later be written to if decoding continues into this builder.
            Internal.checkElementsNotNull(activity);
            this.activity = activity;
            return this;
        }

        /**
         * 上线时间(s)
         */
        public Builder published_at_sec(Long published_at_sec) {
            this.published_at_sec = published_at_sec;
            return this;
        }

        /**
         * 版权限制
         */
        public Builder copy_right(CopyRight copy_right) {
            this.copy_right = copy_right;
            return this;
        }

        /**
         * 地域限制
         */
        public Builder region_restriction(Policy region_restriction) {
            this.region_restriction = region_restriction;
            return this;
        }

        /**
         * 语言限制
         */
        public Builder language_restriction(Policy language_restriction) {
            this.language_restriction = language_restriction;
            return this;
        }

        /**
         * 课程名称
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Setters return this so calls can be chained; like the others, they accept null and
         * simply leave the field unset.
         */
        public Builder localized_title(String localized_title) {
            this.localized_title = localized_title;
            return this;
        }

        /**
         * Setting kind does not check or change youtube_video_source; the two are independent
         * fields as far as this class is concerned.
         */
        public Builder kind(VideoSourceKind kind) {
            this.kind = kind;
            return this;
        }

        public Builder youtube_video_source(YoutubeVideoSource youtube_video_source) {
            this.youtube_video_source = youtube_video_source;
            return this;
        }

        /**
         * 资源信息
         */
        public Builder resource(VideoCourseResource resource) {
            this.resource = resource;
            return this;
        }

        /**
         * 推荐信息
         */
        public Builder suggestion(VideoCourseSuggestion suggestion) {
            this.suggestion = suggestion;
            return this;
        }

        /**
         * 国际化相关信息
         */
        public Builder i18n(VideoCourseI18n i18n) {
            this.i18n = i18n;
            return this;
        }

        /**
         * 封面图片 url
         */
        public Builder cover_url(String cover_url) {
            this.cover_url = cover_url;
            return this;
        }

        /**
         * 关键字
         */
        public Builder keywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        /**
         * Collects the unknown fields gathered through addUnknownField or addUnknownFields and
         * hands them with every field to the full constructor, which freezes roles and activity.
         */
        @Override
        public VideoCourse build() {
            return new VideoCourse(id, version_timestamp_usec, album, channel, category, difficulty, level, roles, video_duration_ms, state, activity, published_at_sec, copy_right, region_restriction, language_restriction, title, localized_title, kind, youtube_video_source, resource, suggestion, i18n, cover_url, keywords, super.buildUnknownFields());
        }
    }

    /**
     * Converts VideoCourse to and from the protobuf wire format; encodedSize and encode must cover
     * the same fields with the same tags and adapters, or the length prefix written by a parent
     * message will not match the bytes.
     */
    private static final class VideoCourseAdapter extends ProtoAdapter<VideoCourse> {
        /**
         * One map adapter reused for every call: each map entry is encoded as its own tag-12
         * record holding a string key and a VideoActivity value.
         */
        private final ProtoAdapter<Map<String, VideoActivity>> activityAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, VideoActivity.ADAPTER);

        public VideoCourseAdapter() {
            // LENGTH_DELIMITED because an embedded VideoCourse is written as a length prefix
            // followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, VideoCourse.class);
        }

        /**
         * Sums the size of each field with its tag, plus the raw unknown bytes. Fields that are
         * null or empty add nothing, so only set fields count.
         */
        @Override
        public int encodedSize(VideoCourse value) {
            // Tag 6 is absent here, in encode and in decode; a tag-6 field read from input falls
            // to the default branch and is kept as unknown bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                    + ProtoAdapter.INT64.encodedSizeWithTag(2, value.version_timestamp_usec)
                    + VideoAlbum.ADAPTER.encodedSizeWithTag(3, value.album)
                    + Channel.ADAPTER.encodedSizeWithTag(4, value.channel)
                    + Category.ADAPTER.encodedSizeWithTag(5, value.category)
                    + ProtoAdapter.INT32.encodedSizeWithTag(7, value.difficulty)
                    + Level.ADAPTER.encodedSizeWithTag(8, value.level)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(9, value.roles)
                    + ProtoAdapter.INT32.encodedSizeWithTag(10, value.video_duration_ms)
                    + State.ADAPTER.encodedSizeWithTag(11, value.state)
                    + activityAdapter.encodedSizeWithTag(12, value.activity)
                    + ProtoAdapter.INT64.encodedSizeWithTag(13, value.published_at_sec)
                    + CopyRight.ADAPTER.encodedSizeWithTag(14, value.copy_right)
                    + Policy.ADAPTER.encodedSizeWithTag(15, value.region_restriction)
                    + Policy.ADAPTER.encodedSizeWithTag(16, value.language_restriction)
                    + ProtoAdapter.STRING.encodedSizeWithTag(17, value.title)
                    + ProtoAdapter.STRING.encodedSizeWithTag(18, value.localized_title)
                    + VideoSourceKind.ADAPTER.encodedSizeWithTag(19, value.kind)
                    + YoutubeVideoSource.ADAPTER.encodedSizeWithTag(20, value.youtube_video_source)
                    + VideoCourseResource.ADAPTER.encodedSizeWithTag(21, value.resource)
                    + VideoCourseSuggestion.ADAPTER.encodedSizeWithTag(22, value.suggestion)
                    + VideoCourseI18n.ADAPTER.encodedSizeWithTag(23, value.i18n)
                    + ProtoAdapter.STRING.encodedSizeWithTag(24, value.cover_url)
                    + ProtoAdapter.STRING.encodedSizeWithTag(25, value.keywords)
                    + value.unknownFields().size();
        }

        /**
         * Writes the fields in ascending tag order and then the unknown bytes; null fields and
         * empty collections produce no output.
         */
        @Override
        public void encode(ProtoWriter writer, VideoCourse value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.version_timestamp_usec);
            VideoAlbum.ADAPTER.encodeWithTag(writer, 3, value.album);
            Channel.ADAPTER.encodeWithTag(writer, 4, value.channel);
            Category.ADAPTER.encodeWithTag(writer, 5, value.category);
            ProtoAdapter.INT32.encodeWithTag(writer, 7, value.difficulty);
            Level.ADAPTER.encodeWithTag(writer, 8, value.level);
            // Each list element is written as its own tag-9 record, in list order, which is also
            // how decode reads them back.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 9, value.roles);
            ProtoAdapter.INT32.encodeWithTag(writer, 10, value.video_duration_ms);
            State.ADAPTER.encodeWithTag(writer, 11, value.state);
            activityAdapter.encodeWithTag(writer, 12, value.activity);
            ProtoAdapter.INT64.encodeWithTag(writer, 13, value.published_at_sec);
            CopyRight.ADAPTER.encodeWithTag(writer, 14, value.copy_right);
            Policy.ADAPTER.encodeWithTag(writer, 15, value.region_restriction);
            Policy.ADAPTER.encodeWithTag(writer, 16, value.language_restriction);
            ProtoAdapter.STRING.encodeWithTag(writer, 17, value.title);
            ProtoAdapter.STRING.encodeWithTag(writer, 18, value.localized_title);
            VideoSourceKind.ADAPTER.encodeWithTag(writer, 19, value.kind);
            YoutubeVideoSource.ADAPTER.encodeWithTag(writer, 20, value.youtube_video_source);
            VideoCourseResource.ADAPTER.encodeWithTag(writer, 21, value.resource);
            VideoCourseSuggestion.ADAPTER.encodeWithTag(writer, 22, value.suggestion);
            VideoCourseI18n.ADAPTER.encodeWithTag(writer, 23, value.i18n);
            ProtoAdapter.STRING.encodeWithTag(writer, 24, value.cover_url);
            ProtoAdapter.STRING.encodeWithTag(writer, 25, value.keywords);
            // Unknown bytes go last, verbatim, so fields this class could not parse reappear on
            // output unchanged.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until the end of this message, routing each to its field; a tag that appears
         * more than once overwrites scalar and message fields, appends to roles and merges into
         * activity.
         */
        @Override
        public VideoCourse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message's bytes end; endMessage must receive the same
            // token once all tags have been consumed.
            long token = reader.beginMessage();
            // nextTag returns -1 when the message's bytes are exhausted, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.version_timestamp_usec(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.album(VideoAlbum.ADAPTER.decode(reader)); break;
                    case 4: builder.channel(Channel.ADAPTER.decode(reader)); break;
                    case 5: builder.category(Category.ADAPTER.decode(reader)); break;
                    case 7: builder.difficulty(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.level(Level.ADAPTER.decode(reader)); break;
                    // Appends instead of replacing, so repeated tag-9 records accumulate in the
                    // order they arrive.
                    case 9: builder.roles.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.video_duration_ms(ProtoAdapter.INT32.decode(reader)); break;
                    // A state number with no matching constant is not dropped: it is saved as a
                    // varint unknown field under tag 11 and re-encoded with the other unknown
                    // bytes.
                    case 11: {
                        try {
                            builder.state(State.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Each tag-12 record decodes to a one-entry map merged into the builder; if a
                    // key repeats, the later entry replaces the earlier one.
                    case 12: builder.activity.putAll(activityAdapter.decode(reader)); break;
                    case 13: builder.published_at_sec(ProtoAdapter.INT64.decode(reader)); break;
                    case 14: builder.copy_right(CopyRight.ADAPTER.decode(reader)); break;
                    case 15: builder.region_restriction(Policy.ADAPTER.decode(reader)); break;
                    case 16: builder.language_restriction(Policy.ADAPTER.decode(reader)); break;
                    case 17: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 18: builder.localized_title(ProtoAdapter.STRING.decode(reader)); break;
                    // Same rule for kind: any number other than 0 or 1 becomes a tag-19 varint
                    // unknown field, and builder.kind keeps its previous value.
                    case 19: {
                        try {
                            builder.kind(VideoSourceKind.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 20: builder.youtube_video_source(YoutubeVideoSource.ADAPTER.decode(reader)); break;
                    case 21: builder.resource(VideoCourseResource.ADAPTER.decode(reader)); break;
                    case 22: builder.suggestion(VideoCourseSuggestion.ADAPTER.decode(reader)); break;
                    case 23: builder.i18n(VideoCourseI18n.ADAPTER.decode(reader)); break;
                    case 24: builder.cover_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 25: builder.keywords(ProtoAdapter.STRING.decode(reader)); break;
                    // Unrecognized tags are read with the raw adapter for their wire type and kept
                    // as unknown fields, so data from a newer schema is not lost.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // Closes the message after the loop, before building, so the reader is positioned
            // correctly for anything that follows.
            reader.endMessage(token);
            // build() freezes the collected list and map and attaches the unknown fields gathered
            // during the loop.
            return builder.build();
        }

        /**
         * Returns a copy whose nested messages are replaced by their adapters' redacted forms;
         * scalar fields such as id, title and the roles list are copied as they are.
         */
        @Override
        public VideoCourse redact(VideoCourse value) {
            Builder builder = value.newBuilder();
            // Each nested message is redacted only when present, since a null field has nothing to
            // redact.
            if (builder.album != null) builder.album = VideoAlbum.ADAPTER.redact(builder.album);
            if (builder.channel != null) builder.channel = Channel.ADAPTER.redact(builder.channel);
            if (builder.category != null) builder.category = Category.ADAPTER.redact(builder.category);
            if (builder.level != null) builder.level = Level.ADAPTER.redact(builder.level);
            // Redacts the map's values in place; this is possible because newBuilder gave the
            // builder its own mutable copy of the map.
            Internal.redactElements(builder.activity, VideoActivity.ADAPTER);
            if (builder.copy_right != null) builder.copy_right = CopyRight.ADAPTER.redact(builder.copy_right);
            if (builder.region_restriction != null) builder.region_restriction = Policy.ADAPTER.redact(builder.region_restriction);
            if (builder.language_restriction != null) builder.language_restriction = Policy.ADAPTER.redact(builder.language_restriction);
            if (builder.youtube_video_source != null) builder.youtube_video_source = YoutubeVideoSource.ADAPTER.redact(builder.youtube_video_source);
            if (builder.resource != null) builder.resource = VideoCourseResource.ADAPTER.redact(builder.resource);
            if (builder.suggestion != null) builder.suggestion = VideoCourseSuggestion.ADAPTER.redact(builder.suggestion);
            if (builder.i18n != null) builder.i18n = VideoCourseI18n.ADAPTER.redact(builder.i18n);
            // Unknown bytes are dropped entirely, because their contents cannot be inspected to
            // decide what to keep.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
