/*
 * Holds an immutable protobuf message with three optional fields: an embedded PBCompActivity under
 * tag 1, a kind string under tag 2 and an embedded PBAsset under tag 3.
 * PlacementTestActivityAdapter encodes and decodes it, passing each nested message to that type's
 * own ADAPTER, and keeps unrecognized tags as unknown-field bytes. Changes go through newBuilder,
 * the Builder setters and build.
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

public final class PBPlacementTestActivity extends Message<PBPlacementTestActivity, PBPlacementTestActivity.Builder> {
    public static final ProtoAdapter<PBPlacementTestActivity> ADAPTER = new PlacementTestActivityAdapter();

    public static final String DEFAULT_KIND = "";

    private static final long serialVersionUID = 0L;

    /**
     * Declaration order here differs from tag order. The wire layout follows the tags, which
     * encodedSize, encode and decode must keep in step.
     */
    @WireField(
            tag = 3,
            adapter = "com.liulishuo.core_course.PBAsset#ADAPTER"
    )
    public final PBAsset asset;

    @WireField(
            tag = 1,
            adapter = "com.liulishuo.core_course.PBCompActivity#ADAPTER"
    )
    public final PBCompActivity activity;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String kind;

    public PBPlacementTestActivity(PBCompActivity activity, String kind, PBAsset asset) {
        // Starts with no unknown fields.
        this(activity, kind, asset, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PBPlacementTestActivity)) {
            return false;
        }
        PBPlacementTestActivity other = (PBPlacementTestActivity) obj;
        // Nested messages are compared with their own equals, and two nulls count as equal.
        return unknownFields().equals(other.unknownFields()) && Internal.equals(this.activity, other.activity) && Internal.equals(this.kind, other.kind) && Internal.equals(this.asset, other.asset);
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Uses the same caching rule as above, where 0 means not computed. The result is U*37^3 +
        // activity*37^2 + kind*37 + asset, with overflow wrapping and 0 for a null field.
        int hashCode = (unknownFields().hashCode() * 37) + (this.activity != null ? this.activity.hashCode() : 0);
        int hashCode2 = ((hashCode * 37) + (this.kind != null ? this.kind.hashCode() : 0)) * 37;
        int hashCode3 = hashCode2 + (this.asset != null ? this.asset.hashCode() : 0);
        this.hashCode = hashCode3;
        return hashCode3;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.activity != null) {
            sb.append(", activity=");
            sb.append(this.activity);
        }
        if (this.kind != null) {
            sb.append(", kind=");
            sb.append(this.kind);
        }
        if (this.asset != null) {
            sb.append(", asset=");
            sb.append(this.asset);
        }
        // For example, kind "x" alone yields "PBPlacementTestActivity{kind=x}". Nested messages
        // print through their own toString.
        return sb.replace(0, 2, "PBPlacementTestActivity{").append('}').toString();
    }

    public PBPlacementTestActivity(PBCompActivity activity, String kind, PBAsset asset, ByteString byteString) {
        super(ADAPTER, byteString);
        this.activity = activity;
        this.kind = kind;
        this.asset = asset;
    }

    @Override
    public Builder newBuilder() {
        // Copies the nested message references rather than cloning them.
        Builder builder = new Builder();
        builder.activity = this.activity;
        builder.kind = this.kind;
        builder.asset = this.asset;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class PlacementTestActivityAdapter extends ProtoAdapter<PBPlacementTestActivity> {
        public PlacementTestActivityAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PBPlacementTestActivity.class);
        }

        @Override
        public int encodedSize(PBPlacementTestActivity value) {
            // Each nested adapter's size covers that message's tag, length prefix and body. This
            // sum must match what encode writes.
            return PBCompActivity.ADAPTER.encodedSizeWithTag(1, value.activity) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.kind) + PBAsset.ADAPTER.encodedSizeWithTag(3, value.asset) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PBPlacementTestActivity value) throws IOException {
            // Writes tags in the order 1, 2, 3 and skips nulls, then appends the unknown bytes.
            PBCompActivity.ADAPTER.encodeWithTag(writer, 1, value.activity);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.kind);
            PBAsset.ADAPTER.encodeWithTag(writer, 3, value.asset);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PBPlacementTestActivity decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    switch (tag) {
                        case 2:
                            builder.kind(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            // The nested adapter reads only that field's length-delimited bytes. A
                            // repeated tag replaces the earlier nested value rather than merging
                            // with it.
                            builder.asset(PBAsset.ADAPTER.decode(reader));
                            break;
                        default:
                            // Unrecognized tags are read in their raw encoding and kept, so they
                            // survive re-encoding.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    builder.activity(PBCompActivity.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public PBPlacementTestActivity redact(PBPlacementTestActivity value) {
            // Recurses into both nested messages so their adapters can redact them, then drops
            // this message's unknown fields. kind is kept unchanged.
            Builder builder = value.newBuilder();
            if (builder.activity != null) {
                builder.activity = PBCompActivity.ADAPTER.redact(builder.activity);
            }
            if (builder.asset != null) {
                builder.asset = PBAsset.ADAPTER.redact(builder.asset);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging object with public fields and chaining setters; any field may stay null.
     */
    public static final class Builder extends Message.Builder<PBPlacementTestActivity, Builder> {
        public PBAsset asset;
        public PBCompActivity activity;
        public String kind;

        public Builder activity(PBCompActivity activity) {
            this.activity = activity;
            return this;
        }

        public Builder kind(String kind) {
            this.kind = kind;
            return this;
        }

        public Builder asset(PBAsset asset) {
            this.asset = asset;
            return this;
        }

        @Override
        public PBPlacementTestActivity build() {
            // Combines the three fields with the accumulated unknown fields into a new immutable
            // message.
            return new PBPlacementTestActivity(this.activity, this.kind, this.asset, super.buildUnknownFields());
        }
    }
}
