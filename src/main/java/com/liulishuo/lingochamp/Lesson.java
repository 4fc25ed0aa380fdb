/*
 * Defines Lesson as an immutable Wire protobuf message with eight fields: a resource id, a
 * LessonType.Enum type, four text fields, a repeated list of episode id strings and a package URL,
 * each bound to tag numbers 1 to 8 by its @WireField annotation. Instances come from Builder,
 * filled either by hand or by LessonProtoAdapter.decode, which reads tags one at a time into a
 * fresh Builder, while encode and encodedSize walk the same fields in tag order. Tags the adapter
 * does not know, and type numbers that LessonType.Enum cannot map, are kept as unknown fields so
 * they are written back out. equals and hashCode cover all eight fields plus those unknown fields,
 * while toString lists only the fields that are set.
 */
package com.liulishuo.lingochamp;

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

public final class Lesson extends Message<Lesson, Lesson.Builder> {
    /**
     * The constructor hands this single adapter to super, so every Lesson serializes through
     * LessonProtoAdapter.
     */
    public static final ProtoAdapter<Lesson> ADAPTER = new LessonProtoAdapter();
    public static final LessonType.Enum DEFAULT_TYPE = LessonType.Enum.UNKNOWN;
    public static final String DEFAULT_RESOURCE_ID = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_LOCALIZED_TITLE = "";
    public static final String DEFAULT_DESCRIPTION = "";
    public static final String DEFAULT_PACKAGE_URL = "";
    public static final String DEFAULT_IMAGE_URL = "";
    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String resource_id;
    @WireField(adapter = "com.liulishuo.lingochamp.LessonType$Enum#ADAPTER", tag = 2)
    public final LessonType.Enum type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String localized_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String description;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String image_url;
    /**
     * Repeated tag 7: each id is its own tag-7 entry on the wire, and the list keeps them in the
     * order they were read.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 7)
    public final List<String> episode_ids;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String package_url;

    public static final class Builder extends com.squareup.wire.Message.Builder<Lesson, Builder> {
        public String description;
        /**
         * Starts as an empty mutable list so decode can append tag-7 values one by one with add,
         * while the other builder fields start null, meaning unset.
         */
        public List<String> episode_ids = Internal.newMutableList();
        public String image_url;
        public String localized_title;
        public String package_url;
        public String resource_id;
        public String title;
        public LessonType.Enum type;

        public Builder resource_id(String str) {
            this.resource_id = str;
            return this;
        }

        public Builder type(LessonType.Enum type) {
            this.type = type;
            return this;
        }

        public Builder title(String str) {
            this.title = str;
            return this;
        }

        public Builder localized_title(String str) {
            this.localized_title = str;
            return this;
        }

        public Builder description(String str) {
            this.description = str;
            return this;
        }

        public Builder image_url(String str) {
            this.image_url = str;
            return this;
        }

        public Builder episode_ids(List<String> list) {
            // The caller's list object itself is stored rather than appended to, so it replaces
            // any ids added earlier, and changes the caller makes to it before build() still show
            // up.
            Internal.checkElementsNotNull(list);
            this.episode_ids = list;
            return this;
        }

        public Builder package_url(String str) {
            this.package_url = str;
            return this;
        }

        @Override
        public Lesson build() {
            // Unknown fields gathered through addUnknownField during decode come out of
            // buildUnknownFields here and become the message's unknownFields.
            return new Lesson(this.resource_id, this.type, this.title, this.localized_title, this.description, this.image_url, this.episode_ids, this.package_url, super.buildUnknownFields());
        }
    }

    private static final class LessonProtoAdapter extends ProtoAdapter<Lesson> {
        public LessonProtoAdapter() {
            // LENGTH_DELIMITED because a Lesson nested inside another message is written as a
            // length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, Lesson.class);
        }

        @Override
        public int encodedSize(Lesson value) {
            // Sums each field's tagged size plus the raw unknown bytes, and must match exactly
            // what encode writes, since a parent message uses this number as the length prefix for
            // these bytes.
            return (((((((ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id) + LessonType.Enum.ADAPTER.encodedSizeWithTag(2, value.type)) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.title)) + ProtoAdapter.STRING.encodedSizeWithTag(4, value.localized_title)) + ProtoAdapter.STRING.encodedSizeWithTag(5, value.description)) + ProtoAdapter.STRING.encodedSizeWithTag(6, value.image_url)) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.episode_ids)) + ProtoAdapter.STRING.encodedSizeWithTag(8, value.package_url)) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Lesson value) throws IOException {
            // Fields go out in tag order 1 to 8, and the preserved unknown bytes are appended
            // after all known fields.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
            LessonType.Enum.ADAPTER.encodeWithTag(writer, 2, value.type);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.localized_title);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.description);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.image_url);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.episode_ids);
            ProtoAdapter.STRING.encodeWithTag(writer, 8, value.package_url);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Lesson decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after the loop; nextTag
            // returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.resource_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // If the wire carries, say, type number 5, Enum.fromValue has no constant
                        // for it and the adapter throws; the catch keeps 5 as an unknown varint
                        // under tag 2, type stays null, and encode later writes it back from
                        // unknownFields.
                        try {
                            builder.type(LessonType.Enum.ADAPTER.decode(reader));
                            break;
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 3:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.localized_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.description(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.image_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        // Each tag-7 entry is appended, so three entries give a three-element
                        // list, whereas a repeated scalar tag such as 3 goes through a setter and
                        // the last value read wins.
                        builder.episode_ids.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.package_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // The encoding is peeked first so the matching raw adapter reads the
                        // value, letting addUnknownField store it in a form encode can reproduce.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Lesson redact(Lesson value) {
            // Only unknown fields are dropped; no field here is marked redacted, so all eight
            // known values survive.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public Lesson(String resource_id, LessonType.Enum type, String title, String localized_title, String description, String image_url, List<String> episode_ids, String package_url) {
        // Convenience form for callers with no unknown fields, passing ByteString.EMPTY.
        this(resource_id, type, title, localized_title, description, image_url, episode_ids, package_url, ByteString.EMPTY);
    }

    public Lesson(String resource_id, LessonType.Enum type, String title, String localized_title, String description, String image_url, List<String> episode_ids, String package_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.resource_id = resource_id;
        this.type = type;
        this.title = title;
        this.localized_title = localized_title;
        this.description = description;
        this.image_url = image_url;
        // The stored list is whatever Internal.immutableCopyOf returns for the given list, not the
        // builder's list object itself.
        this.episode_ids = Internal.immutableCopyOf("episode_ids", episode_ids);
        this.package_url = package_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resource_id = this.resource_id;
        builder.type = this.type;
        builder.title = this.title;
        builder.localized_title = this.localized_title;
        builder.description = this.description;
        builder.image_url = this.image_url;
        // Goes through Internal.copyOf, the counterpart of the immutableCopyOf call in the
        // constructor, instead of handing the message's own field to the builder.
        builder.episode_ids = Internal.copyOf("episode_ids", this.episode_ids);
        builder.package_url = this.package_url;
        // Carrying the unknown fields over means a message rebuilt from this builder encodes the
        // same preserved tags.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof Lesson)) {
            return false;
        }
        Lesson o = (Lesson) other;
        // Unknown fields are compared first; Internal.equals is used for fields that may be null,
        // while episode_ids is called directly because the code treats it as never null.
        if (!(unknownFields().equals(o.unknownFields()) && Internal.equals(this.resource_id, o.resource_id) && Internal.equals(this.type, o.type) && Internal.equals(this.title, o.title) && Internal.equals(this.localized_title, o.localized_title) && Internal.equals(this.description, o.description) && Internal.equals(this.image_url, o.image_url) && this.episode_ids.equals(o.episode_ids) && Internal.equals(this.package_url, o.package_url))) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a message whose hash really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int hashCode;
        // Each step multiplies by 37 and adds the next part, with a null field counting as 0, in
        // the order unknownFields, resource_id, type, title, localized_title, description,
        // image_url, episode_ids, package_url; the locals hashCode and result2 take turns holding
        // the running total. If the unknown fields hashed to 1 and every other part to 0, the
        // result would be 37 to the eighth power, wrapped in int arithmetic.
        int result2 = unknownFields().hashCode() * 37;
        if (this.resource_id != null) {
            hashCode = this.resource_id.hashCode();
        } else {
            hashCode = 0;
        }
        result2 = (((result2 + hashCode) * 37) + (this.type != null ? this.type.hashCode() : 0)) * 37;
        if (this.title != null) {
            hashCode = this.title.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (result2 + hashCode) * 37;
        if (this.localized_title != null) {
            result2 = this.localized_title.hashCode();
        } else {
            result2 = 0;
        }
        result2 = (hashCode + result2) * 37;
        if (this.description != null) {
            hashCode = this.description.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (result2 + hashCode) * 37;
        if (this.image_url != null) {
            result2 = this.image_url.hashCode();
        } else {
            result2 = 0;
        }
        result2 = (((hashCode + result2) * 37) + this.episode_ids.hashCode()) * 37;
        if (this.package_url != null) {
            hashCode = this.package_url.hashCode();
        } else {
            hashCode = 0;
        }
        result = result2 + hashCode;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Every field that is set is appended with a leading ", "; the final replace swaps the
        // first separator for "Lesson{", so resource_id "r1" and title "T" give
        // "Lesson{resource_id=r1, title=T}".
        StringBuilder builder = new StringBuilder();
        if (this.resource_id != null) {
            builder.append(", resource_id=").append(this.resource_id);
        }
        if (this.type != null) {
            builder.append(", type=").append(this.type);
        }
        if (this.title != null) {
            builder.append(", title=").append(this.title);
        }
        if (this.localized_title != null) {
            builder.append(", localized_title=").append(this.localized_title);
        }
        if (this.description != null) {
            builder.append(", description=").append(this.description);
        }
        if (this.image_url != null) {
            builder.append(", image_url=").append(this.image_url);
        }
        // The list is shown only when it has elements, since it is treated as never null.
        if (!this.episode_ids.isEmpty()) {
            builder.append(", episode_ids=").append(this.episode_ids);
        }
        if (this.package_url != null) {
            builder.append(", package_url=").append(this.package_url);
        }
        // With nothing set the builder is empty, and replace just inserts the prefix, giving
        // "Lesson{}".
        return builder.replace(0, 2, "Lesson{").append('}').toString();
    }
}
