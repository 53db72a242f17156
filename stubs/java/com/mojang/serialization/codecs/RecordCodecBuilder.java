/* Stand-in for DataFixerUpper's RecordCodecBuilder; not the library's code. */
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** One field of a record O (its getter and map codec), or the whole record made from its fields. */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> whole = builder.apply(new Instance<>());
        return whole.codec.codec();
    }

    private <T> DataResult<Map<String, T>> encodeFrom(O whole, DynamicOps<T> ops, Map<String, T> map) {
        return codec.encode(getter.apply(whole), ops, map);
    }

    @SuppressWarnings("unchecked")
    public static final class Instance<O> {
        /**
         * Takes exactly three fields; DataFixerUpper's group has forms for one to sixteen.
         */
        public <T1, T2, T3> Products.P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1,
                RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        /** Decodes each field, then makes R; encodes a whole O (R is O where it is used). */
        public <R, T1, T2, T3> RecordCodecBuilder<O, R> apply3(Function3<T1, T2, T3, R> function,
                RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) {
            List<RecordCodecBuilder<O, ?>> fields = List.of(t1, t2, t3);
            return new RecordCodecBuilder<>(o -> (R) o, new MapCodec<>() {
                public <T> DataResult<R> decode(DynamicOps<T> ops, Map<String, T> input) {
                    Object[] v = new Object[3];
                    for (int i = 0; i < 3; i++) {
                        DataResult<?> r = fields.get(i).codec.decode(ops, input);
                        // Stops at the first failing field; DataFixerUpper combines the errors of
                        // all fields.
                        if (r.result().isEmpty()) return r.map(x -> null);
                        v[i] = r.result().get();
                    }
                    return DataResult.success(function.apply((T1) v[0], (T2) v[1], (T3) v[2]));
                }

                public <T> DataResult<Map<String, T>> encode(R input, DynamicOps<T> ops, Map<String, T> prefix) {
                    DataResult<Map<String, T>> r = DataResult.success(prefix);
                    for (RecordCodecBuilder<O, ?> field : fields) r = r.flatMap(m -> field.encodeFrom((O) input, ops, m));
                    return r;
                }
            });
        }
    }
}
