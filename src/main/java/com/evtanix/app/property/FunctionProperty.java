package com.evtanix.app.property;

/**
 * Function switches read from function.properties (see unnamed.FunctionPropertyConfig, which fills
 * a..Z in key order). u is the one numeric switch; clientVersion, when set, is appended to the
 * client version string.
 */
public class FunctionProperty {
    public boolean a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t;
    public int u;
    public boolean v, w, x, y, z;
    public boolean A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z;
    public String clientVersion;
}
