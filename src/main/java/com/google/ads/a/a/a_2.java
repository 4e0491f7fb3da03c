package com.google.ads.a.a;

import com.google.android.gms.internal.we;
import com.google.android.gms.internal.wf;
import com.google.android.gms.internal.wk;
import com.google.android.gms.internal.wm;
import com.google.android.gms.internal.wp;

public interface a_2 {
    /**
     * Message with a single string field, number 1; an empty string counts as unset and is neither
     * sized nor written.
     */
    public final static class a_3 extends wm {
        private static volatile a_3[] a;
        public String appId = "";

        public a_3() {
            this.b = -1;
        }

        public static a_3 parseFrom(byte[] data) {
            return wm.mergeFrom(new a_3(), data);
        }

        public static a_3 parseFrom(we input) {
            return new a_3().mergeFrom(input);
        }

        public static a_3[] emptyArray() {
            if (a == null) {
                // Double-checked lazy init of the shared empty array; the volatile field keeps the
                // unlocked first read from seeing a half-built value.
                synchronized (wk.zzbut) {
                    if (a == null) {
                        a = new a_3[0];
                    }
                }
            }
            return a;
        }

        @Override
        protected int a() {
            // An empty appId adds nothing to the base size, mirroring writeTo, which skips it.
            int size = super.a();
            if (this.appId.equals("")) {
                return size;
            }
            return size + wf.zzo(1, this.appId);
        }

        @Override
        public a_3 mergeFrom(we input) {
            while (true) {
                // Tag = (field << 3) | wire type, so 10 is field 1 with wire type 2; tag 0 marks
                // end of input.
                int tag = input.zzIX();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // field 1, length-delimited
                        this.appId = input.readString();
                        break;
                    default:
                        // Other tags are handed to wp.zzb; a false result ends parsing and returns
                        // what was read so far.
                        if (!wp.zzb(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(wf output) throws wf.a_2 {
            if (!this.appId.equals("")) {
                output.zzn(1, this.appId);
            }
            super.writeTo(output);
        }

        public a_3 clear() {
            this.appId = "";
            // Resets b to -1 as the constructor does.
            this.b = -1;
            return this;
        }
    }
}
