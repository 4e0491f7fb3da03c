/*
 * Nano protocol-buffer message with a single string field, appId, stored as field 1. mergeFrom
 * reads tags until the input ends or an unknown field is rejected. writeTo and
 * computeSerializedSize both skip an empty appId, so the computed size matches the bytes actually
 * written. emptyArray lazily builds one shared zero-length array.
 */
package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface a_2 {
    public final static class a_3 extends MessageNano {
        /**
         * Volatile so the double-checked initialization in emptyArray publishes the array safely
         * to other threads.
         */
        private static volatile a_3[] a;
        public String appId = "";

        public a_3() {
            // -1 marks the serialized size as not yet computed.
            this.cachedSize = -1;
        }

        public static a_3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new a_3(), data);
        }

        public static a_3 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new a_3().mergeFrom(input);
        }

        public static a_3[] emptyArray() {
            if (a == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Rechecked under the lock so two racing threads keep only one array.
                    if (a == null) {
                        a = new a_3[0];
                    }
                }
            }
            return a;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The empty default is not written, so it adds nothing to the size.
            if (this.appId.equals("")) {
                return size;
            }
            // Counts the tag, the length prefix and the UTF-8 bytes; "abc" gives 1 + 1 + 3 = 5.
            return size + CodedOutputByteBufferNano.computeStringSize(1, this.appId);
        }

        @Override
        public a_3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input.
                    case 0:
                        return this;
                    // 10 is (1 << 3) | 2, which is field number 1 with wire type 2.
                    case 10:
                        // field 1, length-delimited
                        this.appId = input.readString();
                        break;
                    default:
                        // Other tags are handed to WireFormatNano.parseUnknownField; a false result ends parsing and returns
                        // what was read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.appId.equals("")) {
                output.writeString(1, this.appId);
            }
            super.writeTo(output);
        }

        /**
         * Restores defaults so the instance can be reused before another mergeFrom.
         */
        public a_3 clear() {
            this.appId = "";
            // Resets cachedSize to -1 as the constructor does.
            this.cachedSize = -1;
            return this;
        }
    }
}
