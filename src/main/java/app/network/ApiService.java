package app.network;

import l.l0;

import o.d;
import o.g0.f;
import o.g0.w;
import o.g0.y;

/**
 * Each call takes the full request URL as its only argument.
 */
public interface ApiService {
    @f
    public abstract d<String> getText(@y String url);

    @f
    @w
    public abstract d<l0> downloadFile(@y String url);
}
