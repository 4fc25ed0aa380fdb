/*
 * Holds an immutable protobuf message of five optional string fields and three optional int32
 * fields, and converts it to and from wire bytes through the Wire library. PictureAdapter does the
 * conversion. Encoding writes each non-null field under its tag. Decoding reads tags into a
 * Builder until the message ends, then calls build, which creates the instance. Tags the adapter
 * does not recognize are kept as unknown-field bytes, so decoding and then re-encoding keeps them.
 * An instance is changed only by copying it into a Builder with newBuilder and building again.
 */
package com.liulishuo.core_course;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PBPicture extends Message<PBPicture, PBPicture.Builder> {
    /**
     * One shared adapter instance, passed to the Message super constructor by every instance and
     * used for all encoding, decoding and redaction of this type.
     */
    public static final ProtoAdapter<PBPicture> ADAPTER = new PictureAdapter();

    public static final String DEFAULT_CHKSUM = "";

    public static final String DEFAULT_FILENAME = "";

    public static final Integer DEFAULT_FILESIZE = 0;

    public static final String DEFAULT_ORIGIN_FILENAME = "";

    public static final String DEFAULT_RESOURCE_ID = "";

    /**
     * Reuses the same Integer 0 as DEFAULT_FILESIZE, as does DEFAULT_UPDATED_AT_SEC below. build
     * never applies these defaults: a field missing from decoded input stays null rather than
     * becoming 0 or "".
     */
    public static final Integer DEFAULT_CREATED_AT_SEC = DEFAULT_FILESIZE;

    public static final Integer DEFAULT_UPDATED_AT_SEC = DEFAULT_CREATED_AT_SEC;

    public static final String DEFAULT_URL = "";

    private static final long serialVersionUID = 0L;

    /**
     * Each tag here must match the number used for the same field in encodedSize, encode and
     * decode below. The adapter string names the Wire adapter for the field's type.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String chksum;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer created_at_sec;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String filename;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer filesize;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String origin_filename;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String resource_id;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer updated_at_sec;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String url;

    /**
     * Creates a message with no unknown fields, for use when building a message directly rather
     * than decoding one.
     */
    public PBPicture(String resource_id, Integer filesize, String filename, String url, String origin_filename, String chksum, Integer created_at_sec, Integer updated_at_sec) {
        this(resource_id, filesize, filename, url, origin_filename, chksum, created_at_sec, updated_at_sec, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PBPicture)) {
            return false;
        }
        PBPicture picture = (PBPicture) obj;
        // Equal only when the unknown-field bytes and all eight fields match. Internal.equals
        // treats two nulls as equal, so an unset field matches only another unset field, not "" or
        // 0.
        return (!unknownFields().equals(picture.unknownFields()) || !Internal.equals(this.resource_id, picture.resource_id) || !Internal.equals(this.filesize, picture.filesize) || !Internal.equals(this.filename, picture.filename) || !Internal.equals(this.url, picture.url) || !Internal.equals(this.origin_filename, picture.origin_filename) || !Internal.equals(this.chksum, picture.chksum) || !Internal.equals(this.created_at_sec, picture.created_at_sec) || !Internal.equals(this.updated_at_sec, picture.updated_at_sec)) ? false : true;
    }

    @Override
    public int hashCode() {
        // Caches the result in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash works out to 0 is therefore rehashed on each call. Caching holds
        // because every field is final.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds in the unknown fields, then each field in tag order, multiplying by 37 at each
        // step; a null field adds 0 and overflow wraps. With only resource_id set, the result is
        // unknownFields().hashCode()*37^8 + resource_id.hashCode()*37^7.
        int hashCode = (((unknownFields().hashCode() * 37) + (this.resource_id != null ? this.resource_id.hashCode() : 0)) * 37) + (this.filesize != null ? this.filesize.hashCode() : 0);
        int hashCode2 = (((((((hashCode * 37) + (this.filename != null ? this.filename.hashCode() : 0)) * 37) + (this.url != null ? this.url.hashCode() : 0)) * 37) + (this.origin_filename != null ? this.origin_filename.hashCode() : 0)) * 37) + (this.chksum != null ? this.chksum.hashCode() : 0);
        int hashCode3 = (hashCode2 * 37) + (this.created_at_sec != null ? this.created_at_sec.hashCode() : 0);
        int hashCode4 = (hashCode3 * 37) + (this.updated_at_sec != null ? this.updated_at_sec.hashCode() : 0);
        this.hashCode = hashCode4;
        return hashCode4;
    }

    @Override
    public String toString() {
        // Each set field appends a ", name=value" piece, and unset fields are left out entirely.
        StringBuilder sb = new StringBuilder();
        if (this.resource_id != null) {
            sb.append(", resource_id=");
            sb.append(this.resource_id);
        }
        if (this.filesize != null) {
            sb.append(", filesize=");
            sb.append(this.filesize);
        }
        if (this.filename != null) {
            sb.append(", filename=");
            sb.append(this.filename);
        }
        if (this.url != null) {
            sb.append(", url=");
            sb.append(this.url);
        }
        if (this.origin_filename != null) {
            sb.append(", origin_filename=");
            sb.append(this.origin_filename);
        }
        if (this.chksum != null) {
            sb.append(", chksum=");
            sb.append(this.chksum);
        }
        if (this.created_at_sec != null) {
            sb.append(", created_at_sec=");
            sb.append(this.created_at_sec);
        }
        if (this.updated_at_sec != null) {
            sb.append(", updated_at_sec=");
            sb.append(this.updated_at_sec);
        }
        // Replacing the first two characters swaps the leading ", " for the class prefix. For
        // example, filesize=3 alone gives ", filesize=3", which becomes "PBPicture{filesize=3}".
        // With no field set, the builder is empty, replace clamps its end to length 0, and the
        // result is "PBPicture{}".
        return sb.replace(0, 2, "PBPicture{").append('}').toString();
    }

    /**
     * Full constructor. byteString carries the raw bytes of unrecognized tags, which take part in
     * equals, hashCode and re-encoding. Values are stored as given, without checks.
     */
    public PBPicture(String resource_id, Integer filesize, String filename, String url, String origin_filename, String chksum, Integer created_at_sec, Integer updated_at_sec, ByteString byteString) {
        super(ADAPTER, byteString);
        this.resource_id = resource_id;
        this.filesize = filesize;
        this.filename = filename;
        this.url = url;
        this.origin_filename = origin_filename;
        this.chksum = chksum;
        this.created_at_sec = created_at_sec;
        this.updated_at_sec = updated_at_sec;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.resource_id = this.resource_id;
        builder.filesize = this.filesize;
        builder.filename = this.filename;
        builder.url = this.url;
        builder.origin_filename = this.origin_filename;
        builder.chksum = this.chksum;
        builder.created_at_sec = this.created_at_sec;
        builder.updated_at_sec = this.updated_at_sec;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class PictureAdapter extends ProtoAdapter<PBPicture> {
        public PictureAdapter() {
            // LENGTH_DELIMITED because the message is written as a length-prefixed block when
            // embedded in another message.
            super(FieldEncoding.LENGTH_DELIMITED, PBPicture.class);
        }

        @Override
        public int encodedSize(PBPicture value) {
            // Must sum exactly the pieces that encode writes, including the raw unknown bytes;
            // otherwise length prefixes computed from this size would not match the bytes written.
            // Wire sizes a null field as 0 bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_id) + ProtoAdapter.INT32.encodedSizeWithTag(4, value.filesize) + ProtoAdapter.STRING.encodedSizeWithTag(5, value.filename) + ProtoAdapter.STRING.encodedSizeWithTag(6, value.url) + ProtoAdapter.STRING.encodedSizeWithTag(7, value.origin_filename) + ProtoAdapter.STRING.encodedSizeWithTag(10, value.chksum) + ProtoAdapter.INT32.encodedSizeWithTag(11, value.created_at_sec) + ProtoAdapter.INT32.encodedSizeWithTag(12, value.updated_at_sec) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PBPicture value) throws IOException {
            // Writes fields in ascending tag order and skips null fields. Unknown bytes go last,
            // so preserved unknown fields follow the known ones after re-encoding.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_id);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.filesize);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.filename);
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.url);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.origin_filename);
            ProtoAdapter.STRING.encodeWithTag(writer, 10, value.chksum);
            ProtoAdapter.INT32.encodeWithTag(writer, 11, value.created_at_sec);
            ProtoAdapter.INT32.encodeWithTag(writer, 12, value.updated_at_sec);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PBPicture decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage to close this
            // message's scope in the reader.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag returns -1 once this message's bytes are used up, and only then is the
                // builder built.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // A tag that appears twice overwrites the earlier value, so the last occurrence
                // wins.
                switch (tag) {
                    case 1:
                        builder.resource_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.filesize(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.filename(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.origin_filename(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 10:
                        builder.chksum(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        builder.created_at_sec(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 12:
                        builder.updated_at_sec(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are read in their raw wire encoding and added to the
                        // builder. They carry into the built message and its later encodings.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public PBPicture redact(PBPicture value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging object for a PBPicture. Fields are public, each setter returns this for
     * chaining, no value is validated, and any field may be left null.
     */
    public static final class Builder extends Message.Builder<PBPicture, Builder> {
        public String chksum;
        public Integer created_at_sec;
        public String filename;
        public Integer filesize;
        public String origin_filename;
        public String resource_id;
        public Integer updated_at_sec;
        public String url;

        public Builder resource_id(String resource_id) {
            this.resource_id = resource_id;
            return this;
        }

        public Builder filesize(Integer filesize) {
            this.filesize = filesize;
            return this;
        }

        public Builder filename(String filename) {
            this.filename = filename;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder origin_filename(String origin_filename) {
            this.origin_filename = origin_filename;
            return this;
        }

        public Builder chksum(String chksum) {
            this.chksum = chksum;
            return this;
        }

        public Builder created_at_sec(Integer created_at_sec) {
            this.created_at_sec = created_at_sec;
            return this;
        }

        public Builder updated_at_sec(Integer updated_at_sec) {
            this.updated_at_sec = updated_at_sec;
            return this;
        }

        @Override
        public PBPicture build() {
            // Combines the stored fields with any unknown fields added through addUnknownField or
            // addUnknownFields into a new immutable message.
            return new PBPicture(this.resource_id, this.filesize, this.filename, this.url, this.origin_filename, this.chksum, this.created_at_sec, this.updated_at_sec, super.buildUnknownFields());
        }
    }
}
