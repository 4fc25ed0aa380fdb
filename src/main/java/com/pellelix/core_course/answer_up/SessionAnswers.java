/*
 * Bundles the answers of one session with a user id, a milestone id, a session id and a signed
 * timestamp, as an immutable Wire protobuf message. The Builder collects values and build() passes
 * them to the full constructor; the private adapter decodes bytes into a Builder, encodes an
 * instance back and redacts the nested Answer messages. Declaration order does not follow tag
 * numbers: milestone_id has tag 5 yet comes second, and encode() writes tags in declared order (1,
 * 5, 2, 3, 4). decode() accepts tags in any order, so this ordering only shapes the bytes
 * produced.
 */
package com.pellelix.core_course.answer_up;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class SessionAnswers extends Message<SessionAnswers, SessionAnswers.Builder> {
    public static final ProtoAdapter<SessionAnswers> ADAPTER = new SessionAnswersAdapter();

    /**
     * Zero defaults for the four id and timestamp fields; absent fields stay null in the message
     * rather than taking these values.
     */
    public static final Long DEFAULT_USER_ID = Long.valueOf(0L);

    public static final Long DEFAULT_MILESTONE_ID = Long.valueOf(0L);

    public static final Long DEFAULT_SESSION_ID = Long.valueOf(0L);

    public static final Long DEFAULT_SESSION_TIMESTAMP_USEC = Long.valueOf(0L);

    private static final long serialVersionUID = 0L;

    /**
     * UINT64 writes the Long as an unsigned varint, so a negative Long is encoded as a large
     * unsigned number taking ten bytes.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long user_id;

    /**
     * Tag 5 though declared second; the tag, not the position, identifies the field on the wire,
     * so changing the number breaks reading of data already written.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long milestone_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long session_id;

    /**
     * Signed INT64, unlike the ids; a negative value still takes ten varint bytes because no
     * zigzag step is applied.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long session_timestamp_usec;

    /**
     * Repeated nested messages; each tag 4 entry decoded adds one Answer in wire order.
     */
    @WireField(
            tag = 4,
            adapter = "com.pellelix.core_course.answer_up.Answer#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Answer> answer;

    public SessionAnswers(Long user_id, Long milestone_id, Long session_id, Long session_timestamp_usec, List<Answer> answer) {
        this(user_id, milestone_id, session_id, session_timestamp_usec, answer, ByteString.EMPTY);
    }

    /**
     * answer becomes an unmodifiable copy; the four Long fields may be null and are stored as
     * given.
     */
    public SessionAnswers(Long user_id, Long milestone_id, Long session_id, Long session_timestamp_usec, List<Answer> answer, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.milestone_id = milestone_id;
        this.session_id = session_id;
        this.session_timestamp_usec = session_timestamp_usec;
        this.answer = Internal.immutableCopyOf("answer", answer);
    }

    /**
     * Copies the scalars and makes a mutable copy of answer, so edits on the builder never touch
     * this instance.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_id = this.user_id;
        builder.milestone_id = this.milestone_id;
        builder.session_id = this.session_id;
        builder.session_timestamp_usec = this.session_timestamp_usec;
        builder.answer = Internal.copyOf("answer", this.answer);
        builder.addUnknownFields(unknownFields());
        return builder;
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SessionAnswers)) return false;
        SessionAnswers o = (SessionAnswers) other;
        // Internal.equals treats two nulls as equal, so an unset id matches only another unset id,
        // not an explicit 0.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(user_id, o.user_id)
                && Internal.equals(milestone_id, o.milestone_id)
                && Internal.equals(session_id, o.session_id)
                && Internal.equals(session_timestamp_usec, o.session_timestamp_usec)
                && answer.equals(o.answer);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in the inherited field, with 0 doubling as not yet
        // computed. A null scalar adds 0 after the multiply by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
            result = result * 37 + (milestone_id != null ? milestone_id.hashCode() : 0);
            result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
            result = result * 37 + (session_timestamp_usec != null ? session_timestamp_usec.hashCode() : 0);
            result = result * 37 + answer.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (user_id != null) builder.append(", user_id=").append(user_id);
        if (milestone_id != null) builder.append(", milestone_id=").append(milestone_id);
        if (session_id != null) builder.append(", session_id=").append(session_id);
        if (session_timestamp_usec != null) builder.append(", session_timestamp_usec=").append(session_timestamp_usec);
        if (!answer.isEmpty()) builder.append(", answer=").append(answer);
        // Drops the leading ", " of the first present field: user_id=7 and session_id=3 give
        // "SessionAnswers{user_id=7, session_id=3}".
        return builder.replace(0, 2, "SessionAnswers{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SessionAnswers, Builder> {
        public Long user_id;

        public Long milestone_id;

        public Long session_id;

        public Long session_timestamp_usec;

        public List<Answer> answer = Internal.newMutableList();

        /**
         * Keeps the caller's list after checking it for null elements; build() makes the
         * unmodifiable copy.
         */
        public Builder answer(List<Answer> answer) {
            Internal.checkElementsNotNull(answer);
            this.answer = answer;
            return this;
        }

        public Builder milestone_id(Long milestone_id) {
            this.milestone_id = milestone_id;
            return this;
        }

        public Builder session_id(Long session_id) {
            this.session_id = session_id;
            return this;
        }

        public Builder session_timestamp_usec(Long session_timestamp_usec) {
            this.session_timestamp_usec = session_timestamp_usec;
            return this;
        }

        public Builder user_id(Long user_id) {
            this.user_id = user_id;
            return this;
        }

        /**
         * Unknown fields collected while decoding are attached, so re-encoding keeps them.
         */
        public SessionAnswers build() {
            return new SessionAnswers(user_id, milestone_id, session_id, session_timestamp_usec, answer, super.buildUnknownFields());
        }
    }

    private static final class SessionAnswersAdapter extends ProtoAdapter<SessionAnswers> {
        public SessionAnswersAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SessionAnswers.class);
        }

        public int encodedSize(SessionAnswers value) {
            // Adds the tagged size of each field in the same order encode() writes them, plus the
            // unknown bytes; null ids contribute nothing.
            return UINT64.encodedSizeWithTag(1, value.user_id) + UINT64.encodedSizeWithTag(5, value.milestone_id) + UINT64.encodedSizeWithTag(2, value.session_id) + INT64.encodedSizeWithTag(3, value.session_timestamp_usec) + Answer.ADAPTER.asRepeated().encodedSizeWithTag(4, value.answer) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, SessionAnswers value) throws IOException {
            UINT64.encodeWithTag(writer, 1, value.user_id);
            UINT64.encodeWithTag(writer, 5, value.milestone_id);
            UINT64.encodeWithTag(writer, 2, value.session_id);
            INT64.encodeWithTag(writer, 3, value.session_timestamp_usec);
            Answer.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.answer);
            // Known fields first, then the preserved unknown bytes verbatim.
            writer.writeBytes(value.unknownFields());
        }

        public SessionAnswers decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // -1 marks the end of this message's bytes and stops the loop.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // A repeated scalar tag overwrites the earlier value, so the last one read
                        // wins.
                        builder.user_id(UINT64.decode(reader));
                        break;
                    case 5:
                        builder.milestone_id(UINT64.decode(reader));
                        break;
                    case 2:
                        builder.session_id(UINT64.decode(reader));
                        break;
                    case 3:
                        builder.session_timestamp_usec(INT64.decode(reader));
                        break;
                    case 4:
                        // Answer.ADAPTER.decode reads one whole nested message; repeated tag 4
                        // entries accumulate.
                        builder.answer.add(Answer.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are decoded with the raw adapter for their wire type
                        // and saved, so nothing is lost on re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Redacts each Answer on a builder copy and strips unknown fields; the id and timestamp
         * fields pass through unchanged.
         */
        public SessionAnswers redact(SessionAnswers value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.answer, Answer.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
