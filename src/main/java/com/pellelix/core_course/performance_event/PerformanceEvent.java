/*
 * Models an immutable protocol-buffer message that records one course performance event, with its
 * Builder, seven nested enums and an adapter that converts it to and from the protobuf wire format
 * through the Wire runtime. An event is made either by filling a Builder and calling build, or by
 * PerformanceEventAdapter.decode, which routes each tag into a fresh Builder and builds it at the
 * end. The field-to-tag mapping appears in encodedSize, encode and decode. It must stay identical
 * in all three, and a new field must also reach the constructor, equals, hashCode, newBuilder,
 * toString and Builder.build. Enum numbers that no enum here or in the imported course package
 * recognises are kept as unknown fields, so a decode followed by an encode writes them back.
 */
package com.pellelix.core_course.performance_event;

import com.liulishuo.core_course.ActivityType;
import com.liulishuo.core_course.CourseType;
import com.liulishuo.core_course.SessionKind;
import com.liulishuo.core_course.SessionType;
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
import java.util.Map;

import okio.ByteString;

/**
 * Every field is final and is assigned once in the constructor, so changing an event means calling
 * newBuilder, setting fields and building again. A field that was never set is null. Null fields
 * are skipped by encode and toString, and they compare equal only to another null.
 */
public final class PerformanceEvent extends Message<PerformanceEvent, PerformanceEvent.Builder> {
    /**
     * This one adapter instance is handed to Message's constructor by every event. The WireField
     * annotations below name the nested and imported enum adapters the same way, as a class name
     * followed by #ADAPTER.
     */
    public static final ProtoAdapter<PerformanceEvent> ADAPTER = new PerformanceEventAdapter();

    /**
     * Neither the constructor nor Builder.build reads these zero-valued defaults, so a field left
     * unset stays null rather than taking its DEFAULT value. Code that needs the protobuf default
     * for a missing field must substitute the constant itself.
     */
    public static final Long DEFAULT_SEQ = 0L;

    public static final Integer DEFAULT_VERSION = 0;

    public static final String DEFAULT_APP_ID = "";

    public static final CourseType.Enum DEFAULT_COURSE_TYPE = CourseType.Enum.UNKNOWN;

    public static final String DEFAULT_EVENT_ID = "";

    public static final String DEFAULT_PREV_EVENT_ID = "";

    public static final EventType DEFAULT_EVENT_TYPE = EventType.UNKNOWN_EVENTTYPE;

    public static final EventAction DEFAULT_EVENT_ACTION = EventAction.UNKNOWN_EVENTACTION;

    public static final EventFlag DEFAULT_EVENT_FLAG = EventFlag.UNKNOWN_EVENTFLAG;

    public static final String DEFAULT_THREAD_ID = "";

    public static final String DEFAULT_GROUP_ID = "";

    public static final String DEFAULT_USER_ID = "";

    public static final Long DEFAULT_USER_LOGIN = 0L;

    public static final String DEFAULT_LEVEL_ID = "";

    public static final String DEFAULT_UNIT_ID = "";

    public static final String DEFAULT_VARIATION_ID = "";

    public static final String DEFAULT_LESSON_ID = "";

    public static final String DEFAULT_SESSION_ID = "";

    /**
     * Lesson type and lesson kind default to named members of the imported enums rather than to an
     * unknown member, unlike course type and activity type.
     */
    public static final SessionType.Enum DEFAULT_LESSON_TYPE = SessionType.Enum.PRESENTATION;

    public static final SessionKind.Enum DEFAULT_LESSON_KIND = SessionKind.Enum.LISTENING;

    /**
     * ActivityCategory has no unknown member, so its number-zero constant PRESENTATION_ACTIVITY
     * serves as the default. The same holds for GENERAL in PerformanceFlag further down.
     */
    public static final ActivityCategory DEFAULT_ACTIVITY_CATEGORY = ActivityCategory.PRESENTATION_ACTIVITY;

    public static final String DEFAULT_ACTIVITY_ID = "";

    public static final ActivityType.Enum DEFAULT_ACTIVITY_TYPE = ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE;

    public static final Integer DEFAULT_CREATED_AT = 0;

    public static final Long DEFAULT_CREATED_AT_USEC = 0L;

    public static final Long DEFAULT_SERVER_RECEIVED_AT_USEC = 0L;

    public static final Float DEFAULT_SCORE = 0F;

    public static final Float DEFAULT_DENOMINATOR = 0F;

    public static final Integer DEFAULT_NUMBER = 0;

    public static final OpsResult DEFAULT_OPS_RESULT = OpsResult.UNKNOWN_OPSRESULT;

    public static final ItemType DEFAULT_ITEM_TYPE = ItemType.UNKNOWN_ITEMTYPE;

    public static final String DEFAULT_PT_LEVEL_ID = "";

    public static final String DEFAULT_JSON_EXT = "";

    public static final String DEFAULT_ALGORITHM_VERSION = "";

    public static final Float DEFAULT_RAW_SCORE = 0F;

    public static final Float DEFAULT_RAW_DENOMINATOR = 0F;

    public static final PerformanceFlag DEFAULT_PF_FLAG = PerformanceFlag.GENERAL;

    /**
     * This is the stream version used by Java serialization. Changing it makes streams written
     * under the old number fail to deserialize.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Tag 34 is declared first, ahead of tag 1, and declaration order rather than tag order sets
     * the order that encode and toString follow. Across all fields, tags 1 through 38 are each
     * used exactly once. A tag above 15 needs a two-byte key on the wire, so seq's key takes two
     * bytes while version's key takes one.
     */
    @WireField(
            tag = 34,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long seq;

    /**
     * INT32 values travel as varints. Under protobuf rules a negative value is sign-extended to 64
     * bits and takes ten bytes, while the value 1 takes a single byte.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer version;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_id;

    /**
     * This field uses an enum from the imported course package. If decode reads a number that
     * enum's adapter cannot map, the number is not stored here; it is kept among the unknown
     * fields under tag 3.
     */
    @WireField(
            tag = 3,
            adapter = "com.liulishuo.core_course.CourseType$Enum#ADAPTER"
    )
    public final CourseType.Enum course_type;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String event_id;

    @WireField(
            tag = 38,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String prev_event_id;

    @WireField(
            tag = 5,
            adapter = "com.pellelix.core_course.performance_event.PerformanceEvent$EventType#ADAPTER"
    )
    public final EventType event_type;

    @WireField(
            tag = 6,
            adapter = "com.pellelix.core_course.performance_event.PerformanceEvent$EventAction#ADAPTER"
    )
    public final EventAction event_action;

    @WireField(
            tag = 7,
            adapter = "com.pellelix.core_course.performance_event.PerformanceEvent$EventFlag#ADAPTER"
    )
    public final EventFlag event_flag;

    @WireField(
            tag = 35,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String thread_id;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String user_id;

    /**
     * user_login is INT64 like seq. INT32 and INT64 both encode as varints, so a small positive
     * value takes the same space in either.
     */
    @WireField(
            tag = 32,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long user_login;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String level_id;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String unit_id;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String variation_id;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String lesson_id;

    @WireField(
            tag = 37,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String session_id;

    @WireField(
            tag = 14,
            adapter = "com.liulishuo.core_course.SessionType$Enum#ADAPTER"
    )
    public final SessionType.Enum lesson_type;

    @WireField(
            tag = 15,
            adapter = "com.liulishuo.core_course.SessionKind$Enum#ADAPTER"
    )
    public final SessionKind.Enum lesson_kind;

    @WireField(
            tag = 16,
            adapter = "com.pellelix.core_course.performance_event.PerformanceEvent$ActivityCategory#ADAPTER"
    )
    public final ActivityCategory activity_category;

    @WireField(
            tag = 17,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String activity_id;

    @WireField(
            tag = 18,
            adapter = "com.liulishuo.core_course.ActivityType$Enum#ADAPTER"
    )
    public final ActivityType.Enum activity_type;

    /**
     * created_at is INT32 while created_at_usec and server_received_at_usec are INT64, so only the
     * latter two can hold values beyond the Integer range.
     */
    @WireField(
            tag = 19,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer created_at;

    @WireField(
            tag = 33,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long created_at_usec;

    @WireField(
            tag = 36,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long server_received_at_usec;

    /**
     * Scores are boxed Floats written as fixed 4-byte values. Equality goes through Float.equals,
     * so two NaN scores compare equal while 0.0f and -0.0f do not.
     */
    @WireField(
            tag = 20,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float score;

    @WireField(
            tag = 21,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float denominator;

    @WireField(
            tag = 22,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer number;

    @WireField(
            tag = 23,
            adapter = "com.pellelix.core_course.performance_event.PerformanceEvent$OpsResult#ADAPTER"
    )
    public final OpsResult ops_result;

    @WireField(
            tag = 24,
            adapter = "com.pellelix.core_course.performance_event.PerformanceEvent$ItemType#ADAPTER"
    )
    public final ItemType item_type;

    @WireField(
            tag = 25,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pt_level_id;

    /**
     * A string-to-string map written as tag-26 records. Unlike every other field, equals, hashCode
     * and toString use it without a null check.
     */
    @WireField(
            tag = 26,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> ext;

    @WireField(
            tag = 27,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String json_ext;

    @WireField(
            tag = 28,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String algorithm_version;

    @WireField(
            tag = 29,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float raw_score;

    @WireField(
            tag = 30,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float raw_denominator;

    @WireField(
            tag = 31,
            adapter = "com.pellelix.core_course.performance_event.PerformanceEvent$PerformanceFlag#ADAPTER"
    )
    public final PerformanceFlag pf_flag;

    /**
     * Creates an event with no unknown fields by delegating to the full constructor with
     * ByteString.EMPTY. Use the Builder instead when unknown data gathered during decode must be
     * kept.
     */
    public PerformanceEvent(Long seq, Integer version, String app_id, CourseType.Enum course_type,
                            String event_id, String prev_event_id, EventType event_type,
                            EventAction event_action, EventFlag event_flag, String thread_id,
                            String group_id, String user_id, Long user_login, String level_id,
                            String unit_id, String variation_id, String lesson_id, String session_id,
                            SessionType.Enum lesson_type, SessionKind.Enum lesson_kind,
                            ActivityCategory activity_category, String activity_id,
                            ActivityType.Enum activity_type, Integer created_at, Long created_at_usec,
                            Long server_received_at_usec, Float score, Float denominator,
                            Integer number, OpsResult ops_result, ItemType item_type,
                            String pt_level_id, Map<String, String> ext, String json_ext,
                            String algorithm_version, Float raw_score, Float raw_denominator,
                            PerformanceFlag pf_flag) {
        this(seq, version, app_id, course_type, event_id, prev_event_id, event_type,
                event_action, event_flag, thread_id, group_id, user_id, user_login, level_id,
                unit_id, variation_id, lesson_id, session_id, lesson_type, lesson_kind,
                activity_category, activity_id, activity_type, created_at, created_at_usec,
                server_received_at_usec, score, denominator, number, ops_result, item_type,
                pt_level_id, ext, json_ext, algorithm_version, raw_score, raw_denominator,
                pf_flag, ByteString.EMPTY);
    }

    public PerformanceEvent(Long seq, Integer version, String app_id, CourseType.Enum course_type,
                            String event_id, String prev_event_id, EventType event_type,
                            EventAction event_action, EventFlag event_flag, String thread_id,
                            String group_id, String user_id, Long user_login, String level_id,
                            String unit_id, String variation_id, String lesson_id, String session_id,
                            SessionType.Enum lesson_type, SessionKind.Enum lesson_kind,
                            ActivityCategory activity_category, String activity_id,
                            ActivityType.Enum activity_type, Integer created_at, Long created_at_usec,
                            Long server_received_at_usec, Float score, Float denominator,
                            Integer number, OpsResult ops_result, ItemType item_type,
                            String pt_level_id, Map<String, String> ext, String json_ext,
                            String algorithm_version, Float raw_score, Float raw_denominator,
                            PerformanceFlag pf_flag, ByteString unknownFields) {
        // Message stores the adapter and the unknown-field bytes. unknownFields() later returns
        // those bytes to equals, hashCode, newBuilder and the adapter's encodedSize and encode.
        super(ADAPTER, unknownFields);
        this.seq = seq;
        this.version = version;
        this.app_id = app_id;
        this.course_type = course_type;
        this.event_id = event_id;
        this.prev_event_id = prev_event_id;
        this.event_type = event_type;
        this.event_action = event_action;
        this.event_flag = event_flag;
        this.thread_id = thread_id;
        this.group_id = group_id;
        this.user_id = user_id;
        this.user_login = user_login;
        this.level_id = level_id;
        this.unit_id = unit_id;
        this.variation_id = variation_id;
        this.lesson_id = lesson_id;
        this.session_id = session_id;
        this.lesson_type = lesson_type;
        this.lesson_kind = lesson_kind;
        this.activity_category = activity_category;
        this.activity_id = activity_id;
        this.activity_type = activity_type;
        this.created_at = created_at;
        this.created_at_usec = created_at_usec;
        this.server_received_at_usec = server_received_at_usec;
        this.score = score;
        this.denominator = denominator;
        this.number = number;
        this.ops_result = ops_result;
        this.item_type = item_type;
        this.pt_level_id = pt_level_id;
        // ext is the only field that is not assigned directly. It is passed through
        // Internal.immutableCopyOf, with "ext" as the name argument.
        this.ext = Internal.immutableCopyOf("ext", ext);
        this.json_ext = json_ext;
        this.algorithm_version = algorithm_version;
        this.raw_score = raw_score;
        this.raw_denominator = raw_denominator;
        this.pf_flag = pf_flag;
    }

    /**
     * Two events are equal only when their unknown-field bytes match and every declared field
     * matches. Internal.equals compares the nullable fields, so two unset fields are equal to each
     * other, but an unset field differs from one holding its default, for example seq null versus
     * seq 0L.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // The instanceof test also rejects null, so equals(null) returns false without reading any
        // field.
        if (!(other instanceof PerformanceEvent)) return false;
        PerformanceEvent o = (PerformanceEvent) other;
        // Unknown fields are compared before any declared field. Two events with identical
        // declared fields are therefore unequal if they carried different unrecognised data, such
        // as different out-of-range enum numbers.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(seq, o.seq)
                && Internal.equals(version, o.version)
                && Internal.equals(app_id, o.app_id)
                && Internal.equals(course_type, o.course_type)
                && Internal.equals(event_id, o.event_id)
                && Internal.equals(prev_event_id, o.prev_event_id)
                && Internal.equals(event_type, o.event_type)
                && Internal.equals(event_action, o.event_action)
                && Internal.equals(event_flag, o.event_flag)
                && Internal.equals(thread_id, o.thread_id)
                && Internal.equals(group_id, o.group_id)
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(user_login, o.user_login)
                && Internal.equals(level_id, o.level_id)
                && Internal.equals(unit_id, o.unit_id)
                && Internal.equals(variation_id, o.variation_id)
                && Internal.equals(lesson_id, o.lesson_id)
                && Internal.equals(session_id, o.session_id)
                && Internal.equals(lesson_type, o.lesson_type)
                && Internal.equals(lesson_kind, o.lesson_kind)
                && Internal.equals(activity_category, o.activity_category)
                && Internal.equals(activity_id, o.activity_id)
                && Internal.equals(activity_type, o.activity_type)
                && Internal.equals(created_at, o.created_at)
                && Internal.equals(created_at_usec, o.created_at_usec)
                && Internal.equals(server_received_at_usec, o.server_received_at_usec)
                && Internal.equals(score, o.score)
                && Internal.equals(denominator, o.denominator)
                && Internal.equals(number, o.number)
                && Internal.equals(ops_result, o.ops_result)
                && Internal.equals(item_type, o.item_type)
                && Internal.equals(pt_level_id, o.pt_level_id)
                && ext.equals(o.ext)
                && Internal.equals(json_ext, o.json_ext)
                && Internal.equals(algorithm_version, o.algorithm_version)
                && Internal.equals(raw_score, o.raw_score)
                && Internal.equals(raw_denominator, o.raw_denominator)
                && Internal.equals(pf_flag, o.pf_flag);
    }

    /**
     * Computes the hash once and caches it. The fold mirrors equals: it starts from the
     * unknown-field bytes, then for each field in declaration order multiplies the running value
     * by 37 and adds that field's hash, or 0 when the field is null. Int overflow wraps silently,
     * which is harmless for a hash.
     */
    @Override
    public int hashCode() {
        // hashCode here is the cache field inherited from Message, not a call to this method.
        int result = hashCode;
        // Zero means the hash has not been computed yet. An event whose hash really comes out as 0
        // is recomputed on every call, which gives the same answer, only more slowly.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Worked step: if the unknown-field hash is h and seq is 5L, Long.hashCode gives 5, so
            // result becomes h*37+5. A null seq gives h*37 instead.
            result = result * 37 + (seq != null ? seq.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (app_id != null ? app_id.hashCode() : 0);
            result = result * 37 + (course_type != null ? course_type.hashCode() : 0);
            result = result * 37 + (event_id != null ? event_id.hashCode() : 0);
            result = result * 37 + (prev_event_id != null ? prev_event_id.hashCode() : 0);
            result = result * 37 + (event_type != null ? event_type.hashCode() : 0);
            result = result * 37 + (event_action != null ? event_action.hashCode() : 0);
            result = result * 37 + (event_flag != null ? event_flag.hashCode() : 0);
            result = result * 37 + (thread_id != null ? thread_id.hashCode() : 0);
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (user_login != null ? user_login.hashCode() : 0);
            result = result * 37 + (level_id != null ? level_id.hashCode() : 0);
            result = result * 37 + (unit_id != null ? unit_id.hashCode() : 0);
            result = result * 37 + (variation_id != null ? variation_id.hashCode() : 0);
            result = result * 37 + (lesson_id != null ? lesson_id.hashCode() : 0);
            result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
            result = result * 37 + (lesson_type != null ? lesson_type.hashCode() : 0);
            result = result * 37 + (lesson_kind != null ? lesson_kind.hashCode() : 0);
            result = result * 37 + (activity_category != null ? activity_category.hashCode() : 0);
            result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
            result = result * 37 + (activity_type != null ? activity_type.hashCode() : 0);
            result = result * 37 + (created_at != null ? created_at.hashCode() : 0);
            result = result * 37 + (created_at_usec != null ? created_at_usec.hashCode() : 0);
            result = result * 37 + (server_received_at_usec != null ? server_received_at_usec.hashCode() : 0);
            result = result * 37 + (score != null ? score.hashCode() : 0);
            result = result * 37 + (denominator != null ? denominator.hashCode() : 0);
            result = result * 37 + (number != null ? number.hashCode() : 0);
            result = result * 37 + (ops_result != null ? ops_result.hashCode() : 0);
            result = result * 37 + (item_type != null ? item_type.hashCode() : 0);
            result = result * 37 + (pt_level_id != null ? pt_level_id.hashCode() : 0);
            // ext is hashed without a null check. An empty map contributes 0, because a Map's hash
            // is defined as the sum of its entries' hashes.
            result = result * 37 + ext.hashCode();
            result = result * 37 + (json_ext != null ? json_ext.hashCode() : 0);
            result = result * 37 + (algorithm_version != null ? algorithm_version.hashCode() : 0);
            result = result * 37 + (raw_score != null ? raw_score.hashCode() : 0);
            result = result * 37 + (raw_denominator != null ? raw_denominator.hashCode() : 0);
            result = result * 37 + (pf_flag != null ? pf_flag.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Returns a Builder loaded with this event's field values and unknown fields, so calling
     * build() on an untouched result gives an event equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.seq = seq;
        builder.version = version;
        builder.app_id = app_id;
        builder.course_type = course_type;
        builder.event_id = event_id;
        builder.prev_event_id = prev_event_id;
        builder.event_type = event_type;
        builder.event_action = event_action;
        builder.event_flag = event_flag;
        builder.thread_id = thread_id;
        builder.group_id = group_id;
        builder.user_id = user_id;
        builder.user_login = user_login;
        builder.level_id = level_id;
        builder.unit_id = unit_id;
        builder.variation_id = variation_id;
        builder.lesson_id = lesson_id;
        builder.session_id = session_id;
        builder.lesson_type = lesson_type;
        builder.lesson_kind = lesson_kind;
        builder.activity_category = activity_category;
        builder.activity_id = activity_id;
        builder.activity_type = activity_type;
        builder.created_at = created_at;
        builder.created_at_usec = created_at_usec;
        builder.server_received_at_usec = server_received_at_usec;
        builder.score = score;
        builder.denominator = denominator;
        builder.number = number;
        builder.ops_result = ops_result;
        builder.item_type = item_type;
        builder.pt_level_id = pt_level_id;
        // The builder's map comes from Internal.copyOf instead of sharing this event's ext field,
        // so puts made through the builder act on the builder's map.
        builder.ext = Internal.copyOf("ext", ext);
        builder.json_ext = json_ext;
        builder.algorithm_version = algorithm_version;
        builder.raw_score = raw_score;
        builder.raw_denominator = raw_denominator;
        builder.pf_flag = pf_flag;
        // Without this step, unknown fields, including enum numbers kept during decode, would be
        // lost when an event is rebuilt. The rebuilt event would then no longer equal this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Lists only the set fields, as name=value pairs in declaration order. Unknown fields are
     * never shown.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading ", ". The final replace swaps the first two
        // characters of the buffer for the type-name prefix.
        if (seq != null) builder.append(", seq=").append(seq);
        if (version != null) builder.append(", version=").append(version);
        if (app_id != null) builder.append(", app_id=").append(app_id);
        if (course_type != null) builder.append(", course_type=").append(course_type);
        if (event_id != null) builder.append(", event_id=").append(event_id);
        if (prev_event_id != null) builder.append(", prev_event_id=").append(prev_event_id);
        if (event_type != null) builder.append(", event_type=").append(event_type);
        if (event_action != null) builder.append(", event_action=").append(event_action);
        if (event_flag != null) builder.append(", event_flag=").append(event_flag);
        if (thread_id != null) builder.append(", thread_id=").append(thread_id);
        if (group_id != null) builder.append(", group_id=").append(group_id);
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (user_login != null) builder.append(", user_login=").append(user_login);
        if (level_id != null) builder.append(", level_id=").append(level_id);
        if (unit_id != null) builder.append(", unit_id=").append(unit_id);
        if (variation_id != null) builder.append(", variation_id=").append(variation_id);
        if (lesson_id != null) builder.append(", lesson_id=").append(lesson_id);
        if (session_id != null) builder.append(", session_id=").append(session_id);
        if (lesson_type != null) builder.append(", lesson_type=").append(lesson_type);
        if (lesson_kind != null) builder.append(", lesson_kind=").append(lesson_kind);
        if (activity_category != null) builder.append(", activity_category=").append(activity_category);
        if (activity_id != null) builder.append(", activity_id=").append(activity_id);
        if (activity_type != null) builder.append(", activity_type=").append(activity_type);
        if (created_at != null) builder.append(", created_at=").append(created_at);
        if (created_at_usec != null) builder.append(", created_at_usec=").append(created_at_usec);
        if (server_received_at_usec != null) builder.append(", server_received_at_usec=").append(server_received_at_usec);
        if (score != null) builder.append(", score=").append(score);
        if (denominator != null) builder.append(", denominator=").append(denominator);
        if (number != null) builder.append(", number=").append(number);
        if (ops_result != null) builder.append(", ops_result=").append(ops_result);
        if (item_type != null) builder.append(", item_type=").append(item_type);
        if (pt_level_id != null) builder.append(", pt_level_id=").append(pt_level_id);
        // ext appears only when it has entries, printed with the map's own toString.
        if (!ext.isEmpty()) builder.append(", ext=").append(ext);
        if (json_ext != null) builder.append(", json_ext=").append(json_ext);
        if (algorithm_version != null) builder.append(", algorithm_version=").append(algorithm_version);
        if (raw_score != null) builder.append(", raw_score=").append(raw_score);
        if (raw_denominator != null) builder.append(", raw_denominator=").append(raw_denominator);
        if (pf_flag != null) builder.append(", pf_flag=").append(pf_flag);
        // Worked example: with only seq=5 and version=1 set, the buffer is ", seq=5, version=1",
        // and replacing characters 0 to 2 gives "PerformanceEvent{seq=5, version=1}". With nothing
        // set the buffer is empty. StringBuilder.replace clamps the end index to the length, so
        // the result is "PerformanceEvent{}".
        return builder.replace(0, 2, "PerformanceEvent{").append('}').toString();
    }

    /**
     * The wire number of each constant is the value passed to it, returned by getValue. Those
     * numbers must stay stable, because decode maps incoming numbers back to constants through
     * fromValue.
     */
    public enum EventType implements WireEnum {
        UNKNOWN_EVENTTYPE(0),
        MANUAL(1),
        AUTO(2);

        public static final ProtoAdapter<EventType> ADAPTER = new EventTypeAdapter();

        private final int value;

        EventType(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number back to a constant and returns null for any number outside 0 to 2.
         * The adapter treats that null as an unrecognised constant, and the message decode then
         * keeps the raw number as an unknown field.
         */
        public static EventType fromValue(int value) {
            switch (value) {
                case 0: return UNKNOWN_EVENTTYPE;
                case 1: return MANUAL;
                case 2: return AUTO;
                default: return null;
            }
        }

        /**
         * Returns the number that EnumAdapter writes. For every nested enum here it happens to
         * equal ordinal(), but only this value reaches the wire, so constants may be reordered in
         * source as long as their numbers are kept.
         */
        @Override
        public int getValue() {
            return value;
        }

        /**
         * Plugs fromValue into EnumAdapter, which reads and writes getValue() as a varint.
         */
        private static final class EventTypeAdapter extends EnumAdapter<EventType> {
            EventTypeAdapter() {
                super(EventType.class);
            }

            /**
             * Delegates to the enum's static lookup. A null returned here is what makes the
             * EnumAdapter reject the number.
             */
            @Override
            protected EventType fromValue(int value) {
                return EventType.fromValue(value);
            }
        }
    }

    /**
     * Thirteen actions numbered 0 to 12 without gaps. A new constant needs both a number here and
     * a matching case in fromValue; otherwise decoding that number yields null and the value is
     * kept as unknown.
     */
    public enum EventAction implements WireEnum {
        UNKNOWN_EVENTACTION(0),
        PLAY(1),
        RECORD(2),
        VIEW(3),
        ANSWER(4),
        COIN(5),
        LESSON(6),
        LIFE(7),
        STAR(8),
        SUSPEND(9),
        DETAIL(10),
        PRESENTATION_TEXT(11),
        RETRY(12);

        public static final ProtoAdapter<EventAction> ADAPTER = new EventActionAdapter();

        private final int value;

        EventAction(int value) {
            this.value = value;
        }

        /**
         * Example: 4 returns ANSWER, while 13 falls through to default and returns null.
         */
        public static EventAction fromValue(int value) {
            switch (value) {
                case 0: return UNKNOWN_EVENTACTION;
                case 1: return PLAY;
                case 2: return RECORD;
                case 3: return VIEW;
                case 4: return ANSWER;
                case 5: return COIN;
                case 6: return LESSON;
                case 7: return LIFE;
                case 8: return STAR;
                case 9: return SUSPEND;
                case 10: return DETAIL;
                case 11: return PRESENTATION_TEXT;
                case 12: return RETRY;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }

        private static final class EventActionAdapter extends EnumAdapter<EventAction> {
            EventActionAdapter() {
                super(EventAction.class);
            }

            @Override
            protected EventAction fromValue(int value) {
                return EventAction.fromValue(value);
            }
        }
    }

    /**
     * Three flags numbered 0 to 2, where 0 is the unknown member that DEFAULT_EVENT_FLAG names.
     */
    public enum EventFlag implements WireEnum {
        UNKNOWN_EVENTFLAG(0),
        BEGIN(1),
        END(2);

        public static final ProtoAdapter<EventFlag> ADAPTER = new EventFlagAdapter();

        private final int value;

        EventFlag(int value) {
            this.value = value;
        }

        /**
         * Numbers other than 0, 1 and 2 return null and end up among the message's unknown fields.
         */
        public static EventFlag fromValue(int value) {
            switch (value) {
                case 0: return UNKNOWN_EVENTFLAG;
                case 1: return BEGIN;
                case 2: return END;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }

        private static final class EventFlagAdapter extends EnumAdapter<EventFlag> {
            EventFlagAdapter() {
                super(EventFlag.class);
            }

            @Override
            protected EventFlag fromValue(int value) {
                return EventFlag.fromValue(value);
            }
        }
    }

    /**
     * The numbers are not a 0/1 boolean: INCORRECT is 1, CORRECT is 2, and 0 means unknown.
     */
    public enum OpsResult implements WireEnum {
        UNKNOWN_OPSRESULT(0),
        INCORRECT(1),
        CORRECT(2);

        public static final ProtoAdapter<OpsResult> ADAPTER = new OpsResultAdapter();

        private final int value;

        OpsResult(int value) {
            this.value = value;
        }

        /**
         * An out-of-range result number, for example 3, returns null here and is preserved as
         * unknown tag 23 by decode.
         */
        public static OpsResult fromValue(int value) {
            switch (value) {
                case 0: return UNKNOWN_OPSRESULT;
                case 1: return INCORRECT;
                case 2: return CORRECT;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }

        private static final class OpsResultAdapter extends EnumAdapter<OpsResult> {
            OpsResultAdapter() {
                super(OpsResult.class);
            }

            @Override
            protected OpsResult fromValue(int value) {
                return OpsResult.fromValue(value);
            }
        }
    }

    /**
     * Members 1 to 5 follow the level, unit, variation, lesson and activity naming of the event's
     * id fields, and 0 means unknown.
     */
    public enum ItemType implements WireEnum {
        UNKNOWN_ITEMTYPE(0),
        LEVEL_TYPE(1),
        UNIT_TYPE(2),
        VARIATION_TYPE(3),
        LESSON_TYPE(4),
        ACTIVITY_TYPE(5);

        public static final ProtoAdapter<ItemType> ADAPTER = new ItemTypeAdapter();

        private final int value;

        ItemType(int value) {
            this.value = value;
        }

        /**
         * Any number outside 0 to 5 returns null.
         */
        public static ItemType fromValue(int value) {
            switch (value) {
                case 0: return UNKNOWN_ITEMTYPE;
                case 1: return LEVEL_TYPE;
                case 2: return UNIT_TYPE;
                case 3: return VARIATION_TYPE;
                case 4: return LESSON_TYPE;
                case 5: return ACTIVITY_TYPE;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }

        private static final class ItemTypeAdapter extends EnumAdapter<ItemType> {
            ItemTypeAdapter() {
                super(ItemType.class);
            }

            @Override
            protected ItemType fromValue(int value) {
                return ItemType.fromValue(value);
            }
        }
    }

    /**
     * There is no unknown member, because number 0 is PRESENTATION_ACTIVITY. An event whose
     * category was never set therefore differs from one explicitly set to presentation only by
     * null versus the constant.
     */
    public enum ActivityCategory implements WireEnum {
        PRESENTATION_ACTIVITY(0),
        COMPREHENSION_ACTIVITY(1);

        public static final ProtoAdapter<ActivityCategory> ADAPTER = new ActivityCategoryAdapter();

        private final int value;

        ActivityCategory(int value) {
            this.value = value;
        }

        /**
         * Only 0 and 1 map to constants, and every other number returns null.
         */
        public static ActivityCategory fromValue(int value) {
            switch (value) {
                case 0: return PRESENTATION_ACTIVITY;
                case 1: return COMPREHENSION_ACTIVITY;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }

        private static final class ActivityCategoryAdapter extends EnumAdapter<ActivityCategory> {
            ActivityCategoryAdapter() {
                super(ActivityCategory.class);
            }

            @Override
            protected ActivityCategory fromValue(int value) {
                return ActivityCategory.fromValue(value);
            }
        }
    }

    /**
     * Number 0 is GENERAL, which is also the constant DEFAULT_PF_FLAG names.
     */
    public enum PerformanceFlag implements WireEnum {
        GENERAL(0),
        LEVEL_TEST(1),
        GLOSSARY(2);

        public static final ProtoAdapter<PerformanceFlag> ADAPTER = new PerformanceFlagAdapter();

        private final int value;

        PerformanceFlag(int value) {
            this.value = value;
        }

        /**
         * Numbers other than 0, 1 and 2 return null.
         */
        public static PerformanceFlag fromValue(int value) {
            switch (value) {
                case 0: return GENERAL;
                case 1: return LEVEL_TEST;
                case 2: return GLOSSARY;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }

        private static final class PerformanceFlagAdapter extends EnumAdapter<PerformanceFlag> {
            PerformanceFlagAdapter() {
                super(PerformanceFlag.class);
            }

            @Override
            protected PerformanceFlag fromValue(int value) {
                return PerformanceFlag.fromValue(value);
            }
        }
    }

    /**
     * Converts events to and from the protobuf wire format. encodedSize and encode visit the same
     * fields, with the same adapters and tags, in the same order, and decode has a case for each
     * of those tags. Changing one of the three without the others produces size mismatches, or
     * values that decode as unknown fields.
     */
    private static final class PerformanceEventAdapter extends ProtoAdapter<PerformanceEvent> {
        /**
         * Built once per adapter and reused for every encode, size computation and decode of ext,
         * with each map entry travelling as its own tag-26 record.
         */
        private final ProtoAdapter<Map<String, String>> extAdapter;

        public PerformanceEventAdapter() {
            // LENGTH_DELIMITED means that an event nested inside another message is written as a
            // byte length followed by its fields.
            super(FieldEncoding.LENGTH_DELIMITED, PerformanceEvent.class);
            extAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        /**
         * Sums the per-field sizes, where a null field contributes 0, then adds the raw
         * unknown-field bytes. Worked numbers: version=1 at tag 1 costs 2 bytes (one key byte, one
         * varint byte). seq=5 at tag 34 costs 3 (two key bytes, one value byte). app_id "ab" at
         * tag 2 costs 4 (key, length, two data bytes). A score at tag 20 costs 6 (two key bytes
         * and four fixed bytes).
         */
        @Override
        public int encodedSize(PerformanceEvent value) {
            return ProtoAdapter.INT64.encodedSizeWithTag(34, value.seq)
                    + ProtoAdapter.INT32.encodedSizeWithTag(1, value.version)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.app_id)
                    + CourseType.Enum.ADAPTER.encodedSizeWithTag(3, value.course_type)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.event_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(38, value.prev_event_id)
                    + EventType.ADAPTER.encodedSizeWithTag(5, value.event_type)
                    + EventAction.ADAPTER.encodedSizeWithTag(6, value.event_action)
                    + EventFlag.ADAPTER.encodedSizeWithTag(7, value.event_flag)
                    + ProtoAdapter.STRING.encodedSizeWithTag(35, value.thread_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(8, value.group_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(9, value.user_id)
                    + ProtoAdapter.INT64.encodedSizeWithTag(32, value.user_login)
                    + ProtoAdapter.STRING.encodedSizeWithTag(10, value.level_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(11, value.unit_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(12, value.variation_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(13, value.lesson_id)
                    + ProtoAdapter.STRING.encodedSizeWithTag(37, value.session_id)
                    + SessionType.Enum.ADAPTER.encodedSizeWithTag(14, value.lesson_type)
                    + SessionKind.Enum.ADAPTER.encodedSizeWithTag(15, value.lesson_kind)
                    + ActivityCategory.ADAPTER.encodedSizeWithTag(16, value.activity_category)
                    + ProtoAdapter.STRING.encodedSizeWithTag(17, value.activity_id)
                    + ActivityType.Enum.ADAPTER.encodedSizeWithTag(18, value.activity_type)
                    + ProtoAdapter.INT32.encodedSizeWithTag(19, value.created_at)
                    + ProtoAdapter.INT64.encodedSizeWithTag(33, value.created_at_usec)
                    + ProtoAdapter.INT64.encodedSizeWithTag(36, value.server_received_at_usec)
                    + ProtoAdapter.FLOAT.encodedSizeWithTag(20, value.score)
                    + ProtoAdapter.FLOAT.encodedSizeWithTag(21, value.denominator)
                    + ProtoAdapter.INT32.encodedSizeWithTag(22, value.number)
                    + OpsResult.ADAPTER.encodedSizeWithTag(23, value.ops_result)
                    + ItemType.ADAPTER.encodedSizeWithTag(24, value.item_type)
                    + ProtoAdapter.STRING.encodedSizeWithTag(25, value.pt_level_id)
                    + extAdapter.encodedSizeWithTag(26, value.ext)
                    + ProtoAdapter.STRING.encodedSizeWithTag(27, value.json_ext)
                    + ProtoAdapter.STRING.encodedSizeWithTag(28, value.algorithm_version)
                    + ProtoAdapter.FLOAT.encodedSizeWithTag(29, value.raw_score)
                    + ProtoAdapter.FLOAT.encodedSizeWithTag(30, value.raw_denominator)
                    + PerformanceFlag.ADAPTER.encodedSizeWithTag(31, value.pf_flag)
                    + value.unknownFields().size();
        }

        /**
         * Writes each non-null field with its tag in declaration order, so tag 34 is written
         * before tag 1. Protobuf readers, including decode here, accept fields in any order.
         */
        @Override
        public void encode(ProtoWriter writer, PerformanceEvent value) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 34, value.seq);
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.version);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_id);
            CourseType.Enum.ADAPTER.encodeWithTag(writer, 3, value.course_type);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.event_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 38, value.prev_event_id);
            EventType.ADAPTER.encodeWithTag(writer, 5, value.event_type);
            EventAction.ADAPTER.encodeWithTag(writer, 6, value.event_action);
            EventFlag.ADAPTER.encodeWithTag(writer, 7, value.event_flag);
            ProtoAdapter.STRING.encodeWithTag(writer, 35, value.thread_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 8, value.group_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.user_id);
            ProtoAdapter.INT64.encodeWithTag(writer, 32, value.user_login);
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.level_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 11, value.unit_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 12, value.variation_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 13, value.lesson_id);
            ProtoAdapter.STRING.encodeWithTag(writer, 37, value.session_id);
            SessionType.Enum.ADAPTER.encodeWithTag(writer, 14, value.lesson_type);
            SessionKind.Enum.ADAPTER.encodeWithTag(writer, 15, value.lesson_kind);
            ActivityCategory.ADAPTER.encodeWithTag(writer, 16, value.activity_category);
            ProtoAdapter.STRING.encodeWithTag(writer, 17, value.activity_id);
            ActivityType.Enum.ADAPTER.encodeWithTag(writer, 18, value.activity_type);
            ProtoAdapter.INT32.encodeWithTag(writer, 19, value.created_at);
            ProtoAdapter.INT64.encodeWithTag(writer, 33, value.created_at_usec);
            ProtoAdapter.INT64.encodeWithTag(writer, 36, value.server_received_at_usec);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 20, value.score);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 21, value.denominator);
            ProtoAdapter.INT32.encodeWithTag(writer, 22, value.number);
            OpsResult.ADAPTER.encodeWithTag(writer, 23, value.ops_result);
            ItemType.ADAPTER.encodeWithTag(writer, 24, value.item_type);
            ProtoAdapter.STRING.encodeWithTag(writer, 25, value.pt_level_id);
            // extAdapter writes one tag-26 record per map entry. An empty map writes nothing and
            // counts 0 in encodedSize.
            extAdapter.encodeWithTag(writer, 26, value.ext);
            ProtoAdapter.STRING.encodeWithTag(writer, 27, value.json_ext);
            ProtoAdapter.STRING.encodeWithTag(writer, 28, value.algorithm_version);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 29, value.raw_score);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 30, value.raw_denominator);
            PerformanceFlag.ADAPTER.encodeWithTag(writer, 31, value.pf_flag);
            // Unknown fields are written last, after all known fields, so a kept enum number
            // appears at the end of the output rather than in its first position. The raw bytes
            // already carry their own tags.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads one event: each tag is routed to its builder setter, unknown tags are preserved,
         * and the builder is built once the reader reports the end of the message. When a scalar
         * tag appears twice, the last value wins because each setter overwrites, whereas ext
         * accumulates entries.
         */
        @Override
        public PerformanceEvent decode(ProtoReader reader) throws IOException {
            // A fresh Builder is used for each call, so fields absent from the input stay null in
            // the result rather than taking their DEFAULT values.
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after the loop. This is
            // what lets the reader return to the enclosing message's bounds when this event is
            // nested inside another message.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 34: builder.seq(ProtoAdapter.INT64.decode(reader)); break;
                    case 1: builder.version(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.app_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Every enum field follows this pattern. A number the enum's fromValue maps to
                    // null makes its adapter throw EnumConstantNotFoundException. The catch then
                    // records that number as a VARINT unknown field under the same tag and leaves
                    // the typed field as it was.
                    case 3: {
                        try {
                            builder.course_type(CourseType.Enum.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // e.value is widened to long because a VARINT unknown field is
                            // recorded with a long value.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 4: builder.event_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 38: builder.prev_event_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: {
                        try {
                            builder.event_type(EventType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Example: a tag-6 value of 13 has no EventAction. event_action stays null, or
                    // keeps an earlier tag-6 value, and the unknown fields gain tag 6 with 13,
                    // which encode later writes back.
                    case 6: {
                        try {
                            builder.event_action(EventAction.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 7: {
                        try {
                            builder.event_flag(EventFlag.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 35: builder.thread_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 32: builder.user_login(ProtoAdapter.INT64.decode(reader)); break;
                    case 10: builder.level_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.unit_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.variation_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 13: builder.lesson_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 37: builder.session_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 14: {
                        try {
                            builder.lesson_type(SessionType.Enum.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 15: {
                        try {
                            builder.lesson_kind(SessionKind.Enum.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 16: {
                        try {
                            builder.activity_category(ActivityCategory.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 17: builder.activity_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 18: {
                        try {
                            builder.activity_type(ActivityType.Enum.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 19: builder.created_at(ProtoAdapter.INT32.decode(reader)); break;
                    case 33: builder.created_at_usec(ProtoAdapter.INT64.decode(reader)); break;
                    case 36: builder.server_received_at_usec(ProtoAdapter.INT64.decode(reader)); break;
                    case 20: builder.score(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 21: builder.denominator(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 22: builder.number(ProtoAdapter.INT32.decode(reader)); break;
                    case 23: {
                        try {
                            builder.ops_result(OpsResult.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 24: {
                        try {
                            builder.item_type(ItemType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 25: builder.pt_level_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-26 record decodes to a map whose entries are merged into the
                    // builder's ext, which the Builder constructor created empty. If a key
                    // repeats, the later record's value replaces the earlier one.
                    case 26: builder.ext.putAll(extAdapter.decode(reader)); break;
                    case 27: builder.json_ext(ProtoAdapter.STRING.decode(reader)); break;
                    case 28: builder.algorithm_version(ProtoAdapter.STRING.decode(reader)); break;
                    case 29: builder.raw_score(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 30: builder.raw_denominator(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 31: {
                        try {
                            builder.pf_flag(PerformanceFlag.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Tags this schema does not declare are read according to their wire encoding
                    // and kept as unknown fields, so they survive re-encoding.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // rawProtoAdapter reads the value in the raw form its wire encoding gives,
                        // without interpreting it, and that raw form is enough to write it back.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build attaches the unknown fields gathered above through buildUnknownFields.
            return builder.build();
        }

        /**
         * Strips only the unknown fields. No declared field is redacted, so every known value
         * survives, user_id included.
         */
        @Override
        public PerformanceEvent redact(PerformanceEvent value) {
            Builder builder = value.newBuilder();
            // Working on a newBuilder result leaves the given event untouched. The returned event
            // equals the input whenever the input had no unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Public fields can be assigned directly or through the chaining setters. Apart from ext's
     * entries, nothing is validated before build.
     */
    public static final class Builder extends Message.Builder<PerformanceEvent, Builder> {
        public Long seq;

        public Integer version;

        public String app_id;

        public CourseType.Enum course_type;

        public String event_id;

        public String prev_event_id;

        public EventType event_type;

        public EventAction event_action;

        public EventFlag event_flag;

        public String thread_id;

        public String group_id;

        public String user_id;

        public Long user_login;

        public String level_id;

        public String unit_id;

        public String variation_id;

        public String lesson_id;

        public String session_id;

        public SessionType.Enum lesson_type;

        public SessionKind.Enum lesson_kind;

        public ActivityCategory activity_category;

        public String activity_id;

        public ActivityType.Enum activity_type;

        public Integer created_at;

        public Long created_at_usec;

        public Long server_received_at_usec;

        public Float score;

        public Float denominator;

        public Integer number;

        public OpsResult ops_result;

        public ItemType item_type;

        public String pt_level_id;

        /**
         * Starts as an empty mutable map created in the constructor, which decode fills through
         * putAll.
         */
        public Map<String, String> ext;

        public String json_ext;

        public String algorithm_version;

        public Float raw_score;

        public Float raw_denominator;

        public PerformanceFlag pf_flag;

        public Builder() {
            ext = Internal.newMutableMap();
        }

        /**
         * Each setter overwrites its field without checks and returns this so that calls can
         * chain. Passing null clears the field.
         */
        public Builder seq(Long seq) {
            this.seq = seq;
            return this;
        }

        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public Builder app_id(String app_id) {
            this.app_id = app_id;
            return this;
        }

        public Builder course_type(CourseType.Enum course_type) {
            this.course_type = course_type;
            return this;
        }

        public Builder event_id(String event_id) {
            this.event_id = event_id;
            return this;
        }

        public Builder prev_event_id(String prev_event_id) {
            this.prev_event_id = prev_event_id;
            return this;
        }

        public Builder event_type(EventType event_type) {
            this.event_type = event_type;
            return this;
        }

        public Builder event_action(EventAction event_action) {
            this.event_action = event_action;
            return this;
        }

        public Builder event_flag(EventFlag event_flag) {
            this.event_flag = event_flag;
            return this;
        }

        public Builder thread_id(String thread_id) {
            this.thread_id = thread_id;
            return this;
        }

        public Builder group_id(String group_id) {
            this.group_id = group_id;
            return this;
        }

        public Builder user_id(String user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder user_login(Long user_login) {
            this.user_login = user_login;
            return this;
        }

        public Builder level_id(String level_id) {
            this.level_id = level_id;
            return this;
        }

        public Builder unit_id(String unit_id) {
            this.unit_id = unit_id;
            return this;
        }

        public Builder variation_id(String variation_id) {
            this.variation_id = variation_id;
            return this;
        }

        public Builder lesson_id(String lesson_id) {
            this.lesson_id = lesson_id;
            return this;
        }

        public Builder session_id(String session_id) {
            this.session_id = session_id;
            return this;
        }

        public Builder lesson_type(SessionType.Enum lesson_type) {
            this.lesson_type = lesson_type;
            return this;
        }

        public Builder lesson_kind(SessionKind.Enum lesson_kind) {
            this.lesson_kind = lesson_kind;
            return this;
        }

        public Builder activity_category(ActivityCategory activity_category) {
            this.activity_category = activity_category;
            return this;
        }

        public Builder activity_id(String activity_id) {
            this.activity_id = activity_id;
            return this;
        }

        public Builder activity_type(ActivityType.Enum activity_type) {
            this.activity_type = activity_type;
            return this;
        }

        public Builder created_at(Integer created_at) {
            this.created_at = created_at;
            return this;
        }

        public Builder created_at_usec(Long created_at_usec) {
            this.created_at_usec = created_at_usec;
            return this;
        }

        public Builder server_received_at_usec(Long server_received_at_usec) {
            this.server_received_at_usec = server_received_at_usec;
            return this;
        }

        public Builder score(Float score) {
            this.score = score;
            return this;
        }

        public Builder denominator(Float denominator) {
            this.denominator = denominator;
            return this;
        }

        public Builder number(Integer number) {
            this.number = number;
            return this;
        }

        public Builder ops_result(OpsResult ops_result) {
            this.ops_result = ops_result;
            return this;
        }

        public Builder item_type(ItemType item_type) {
            this.item_type = item_type;
            return this;
        }

        public Builder pt_level_id(String pt_level_id) {
            this.pt_level_id = pt_level_id;
            return this;
        }

        /**
         * Unlike the other setters, ext checks the map with Internal.checkElementsNotNull before
         * storing it. It stores the caller's map itself, so later changes the caller makes to that
         * map are visible in the builder until build.
         */
        public Builder ext(Map<String, String> ext) {
            Internal.checkElementsNotNull(ext);
            this.ext = ext;
            return this;
        }

        public Builder json_ext(String json_ext) {
            this.json_ext = json_ext;
            return this;
        }

        public Builder algorithm_version(String algorithm_version) {
            this.algorithm_version = algorithm_version;
            return this;
        }

        public Builder raw_score(Float raw_score) {
            this.raw_score = raw_score;
            return this;
        }

        public Builder raw_denominator(Float raw_denominator) {
            this.raw_denominator = raw_denominator;
            return this;
        }

        public Builder pf_flag(PerformanceFlag pf_flag) {
            this.pf_flag = pf_flag;
            return this;
        }

        /**
         * Passes every field exactly as held, nulls included, together with the unknown fields
         * gathered by addUnknownField or addUnknownFields. The builder remains usable afterwards,
         * so calling build again without changes gives another equal event.
         */
        @Override
        public PerformanceEvent build() {
            return new PerformanceEvent(seq, version, app_id, course_type, event_id, prev_event_id,
                    event_type, event_action, event_flag, thread_id, group_id, user_id, user_login,
                    level_id, unit_id, variation_id, lesson_id, session_id, lesson_type,
                    lesson_kind, activity_category, activity_id, activity_type, created_at,
                    created_at_usec, server_received_at_usec, score, denominator, number, ops_result,
                    item_type, pt_level_id, ext, json_ext, algorithm_version, raw_score,
                    raw_denominator, pf_flag, super.buildUnknownFields());
        }
    }
}
