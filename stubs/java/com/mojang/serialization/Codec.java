/* Stand-in for DataFixerUpper's Codec; not the library's code. */
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
    /**
     * Writes the number 1 or 0, where DataFixerUpper's BOOL writes through createBoolean, a JSON
     * true or false under JsonOps.
     */
    PrimitiveCodec<Boolean> BOOL = number(n -> n.intValue() != 0, b -> (byte) (b ? 1 : 0));
    PrimitiveCodec<Byte> BYTE = number(Number::byteValue, b -> b);
    PrimitiveCodec<Integer> INT = number(Number::intValue, i -> i);
    PrimitiveCodec<Long> LONG = number(Number::longValue, l -> l);
    PrimitiveCodec<String> STRING = new PrimitiveCodec<>() {
        public <T> DataResult<String> read(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }

        public <T> T write(DynamicOps<T> ops, String value) {
            return ops.createString(value);
        }
    };

    private static <N> PrimitiveCodec<N> number(Function<Number, N> from, Function<N, Number> to) {
        return new PrimitiveCodec<>() {
            public <T> DataResult<N> read(DynamicOps<T> ops, T input) {
                return ops.getNumberValue(input).map(from);
            }

            public <T> T write(DynamicOps<T> ops, N value) {
                return ops.createNumeric(to.apply(value));
            }
        };
    }

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to,
                                      Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
                return self.encodeStart(ops, from.apply(input));
            }

            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return self.parse(ops, input).flatMap(a -> to.apply(a).<S>map(s -> s));
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return comapFlatMap(a -> DataResult.success(to.apply(a)), from);
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
                List<T> out = new ArrayList<>();
                for (A a : input) {
                    DataResult<T> r = self.encodeStart(ops, a);
                    if (r.result().isEmpty()) return r;
                    out.add(r.result().get());
                }
                return DataResult.success(ops.createList(out));
            }

            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getList(input).flatMap(list -> {
                    List<A> out = new ArrayList<>();
                    for (T t : list) {
                        DataResult<A> r = self.parse(ops, t);
                        if (r.result().isEmpty()) return r.map(a -> out);
                        out.add(r.result().get());
                    }
                    return DataResult.success(out);
                });
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                return value == null ? DataResult.error(() -> "No key " + name + " in " + input.keySet())
                        : self.parse(ops, value);
            }

            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix) {
                return self.encodeStart(ops, input).map(t -> {
                    prefix.put(name, t);
                    return prefix;
                });
            }
        };
    }
}
