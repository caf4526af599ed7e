package com.ixranix.sahbaye_hosseini.utils;

import d.d0;

import f.q.d_2;
import f.q.t;

/**
 * One call that takes the file to fetch as a string and returns a d0.
 */
public interface ContentApi {

    @d_2
    f.b_2<d0> getContent(@t String file);
}
