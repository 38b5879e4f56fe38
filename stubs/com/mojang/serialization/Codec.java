// Stand-in for DataFixerUpper's com.mojang.serialization.Codec: plain two-way converter between a value and an NBT tag.
package com.mojang.serialization;

import java.util.function.Function;
import net.minecraft.nbt.Tag;

public interface Codec<A> {
    /**
     * Encoding here takes no DynamicOps and returns no DataResult, unlike DataFixerUpper.
     */
    Tag encode(A value);
    A decode(Tag tag);

    static <A> Codec<A> of(Function<? super A, ? extends Tag> encoder, Function<? super Tag, ? extends A> decoder) {
        return new Codec<>() {
            public Tag encode(A value) { return encoder.apply(value); }
            public A decode(Tag tag) { return decoder.apply(tag); }
        };
    }
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) { return of(b -> encode(from.apply(b)), t -> to.apply(decode(t))); }
}
