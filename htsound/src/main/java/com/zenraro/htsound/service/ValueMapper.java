package com.zenraro.htsound.service;

public interface ValueMapper<I, O> {
    O apply(I value);
}
