/*
 * Stand-in for the native library "drikastro" that com.jalrovio.libdrikastro.jni.DaNativeInterface
 * loads with System.loadLibrary. The real library can't be had; this one implements the five natives
 * of that class (getJyotishaData, getMuhurtaData, getLanvomexData, getEventDetails,
 * getPlanetaryData).
 *
 * It reads the request that app.welroro.LanvomexQuery.buildQueryString writes: space-separated
 * key=(value) pairs (service-group, service-name, sunrise-snapshot, geo-data, input-datetime,
 * da-ayanamsha, time-format, da-school, graha-name, dorrotec-division, ...). From the date, the place
 * and the time zone it computes what a few formulas give: sunrise and sunset from the solar altitude,
 * sun and moon longitudes from low-precision series and from them tithi, paksha, nakshatra, yoga,
 * karana, rashi and the lunar month; planet positions from the mean Keplerian elements; the lagna
 * from the sidereal time; festival dates from the lunar month and tithi (see "festivals"). The rows
 * follow the layouts the Java callers parse, the kundali match by the ashtakuta rules (see
 * "ashtakuta milan"). What it can't compute is left in the layout's empty form: no rows.
 */
#include <jni.h>
#include <math.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define RAD (M_PI / 180.0)
static double sind(double x) { return sin(x * RAD); }
static double cosd(double x) { return cos(x * RAD); }
static double norm(double x) { x = fmod(x, 360.0); return x < 0 ? x + 360.0 : x; }

/* ---- request ---------------------------------------------------------------------------------- */

typedef struct {
    char group[24], name[48], tfmt[32], snap[32], school[16], ayan[40];
    char grahas[200], divs[200];
    char event[64], upavasa[32], groupcal[32], calendar[16], datetype[12], personal[512];
    char pakshi[16];
    long bitmap;
    double lat, lon, elev, tz;
    int y, m, d;
    double hours;              /* local time of input-datetime */
    int y2, m2, d2;            /* second input-datetime (end of a dasha period) */
    double hours2;
} Req;

/* The raw value after "key=" up to the next space; "" when the key is missing. */
static void rawval(const char *q, const char *key, char *out, size_t n) {
    size_t kl = strlen(key), i = 0;
    out[0] = 0;
    for (const char *p = strstr(q, key); p; p = strstr(p + kl, key)) {
        if ((p == q || p[-1] == ' ') && p[kl] == '=') {
            for (p += kl + 1; p[i] && p[i] != ' ' && i + 1 < n; i++) out[i] = p[i];
            out[i] = 0;
            return;
        }
    }
}

/* The text inside the idx-th "(...)" of a value; 0 when there is none. */
static int item(const char *v, int idx, char *out, size_t n) {
    for (const char *p = v; (p = strchr(p, '(')) != NULL; p++) {
        const char *e = strchr(p, ')');
        if (!e) break;
        if (idx-- == 0) {
            size_t l = (size_t)(e - p - 1) < n - 1 ? (size_t)(e - p - 1) : n - 1;
            memcpy(out, p + 1, l);
            out[l] = 0;
            return 1;
        }
        p = e;
    }
    out[0] = 0;
    return 0;
}

static void value(const char *q, const char *key, char *out, size_t n) {
    char raw[512];
    rawval(q, key, raw, sizeof raw);
    if (!item(raw, 0, out, n)) snprintf(out, n, "%s", raw);
}

/* Reads the entry-th location and date/time (a match request sends two). */
static void parse(const char *q, int entry, Req *r) {
    char raw[512], v[256];
    memset(r, 0, sizeof *r);
    value(q, "service-group", r->group, sizeof r->group);
    value(q, "service-name", r->name, sizeof r->name);
    value(q, "time-format", r->tfmt, sizeof r->tfmt);
    value(q, "sunrise-snapshot", r->snap, sizeof r->snap);
    value(q, "da-school", r->school, sizeof r->school);
    rawval(q, "graha-name", r->grahas, sizeof r->grahas);
    rawval(q, "dorrotec-division", r->divs, sizeof r->divs);
    value(q, "event-name", r->event, sizeof r->event);
    value(q, "upavasa-calendar", r->upavasa, sizeof r->upavasa);
    value(q, "group-calendar", r->groupcal, sizeof r->groupcal);
    value(q, "calendar", r->calendar, sizeof r->calendar);
    value(q, "date-type", r->datetype, sizeof r->datetype);
    value(q, "personalized-events", r->personal, sizeof r->personal);
    value(q, "pakshi-name", r->pakshi, sizeof r->pakshi);
    value(q, "input-bitmap", v, sizeof v);
    r->bitmap = atol(v);

    rawval(q, "da-ayanamsha", raw, sizeof raw);
    item(raw, entry, r->ayan, sizeof r->ayan);

    rawval(q, "geo-data", raw, sizeof raw);
    if (!raw[0]) rawval(q, "birth-geo-data", raw, sizeof raw);
    if (item(raw, entry, v, sizeof v)) {
        char *save, *t = strtok_r(v, ",", &save);
        for (int i = 0; t; i++, t = strtok_r(NULL, ",", &save)) {
            if (i == 0) r->lat = atof(t);
            else if (i == 1) r->lon = atof(t);
            else if (i == 2) r->elev = atof(t);
            else if (i == 4) r->tz = atof(t);
        }
    }

    rawval(q, "input-datetime", raw, sizeof raw);
    if (!raw[0]) rawval(q, "birth-datetime", raw, sizeof raw);
    if (item(raw, entry, v, sizeof v)) {
        int hh = 0, mi = 0, ss = 0;
        char *c = strchr(v, ',');
        sscanf(v, "%d/%d/%d", &r->d, &r->m, &r->y);
        if (c) sscanf(c + 1, "%d:%d:%d", &hh, &mi, &ss);
        r->hours = hh + mi / 60.0 + ss / 3600.0;
    }
    if (item(raw, entry + 1, v, sizeof v)) {
        int hh = 0, mi = 0, ss = 0;
        char *c = strchr(v, ',');
        sscanf(v, "%d/%d/%d", &r->d2, &r->m2, &r->y2);
        if (c) sscanf(c + 1, "%d:%d:%d", &hh, &mi, &ss);
        r->hours2 = hh + mi / 60.0 + ss / 3600.0;
    }
}

/* ---- output rows -------------------------------------------------------------------------------- */

typedef struct { char **row; int n, cap; } Out;

static void add(Out *o, const char *f, ...) {
    char buf[4096];
    va_list ap;
    va_start(ap, f);
    vsnprintf(buf, sizeof buf, f, ap);
    va_end(ap);
    if (o->n == o->cap) {
        o->cap = o->cap ? 2 * o->cap : 64;
        o->row = realloc(o->row, o->cap * sizeof(char *));
    }
    o->row[o->n++] = strdup(buf);
}

/* ---- time --------------------------------------------------------------------------------------- */

static double julday(int y, int m, int d, double hours) {
    if (m <= 2) { y--; m += 12; }
    int a = y / 100, b = 2 - a + a / 4;
    return floor(365.25 * (y + 4716)) + floor(30.6001 * (m + 1)) + d + b - 1524.5 + hours / 24.0;
}

static void caldate(double jd, int *y, int *m, int *d) {
    double z = floor(jd + 0.5), al = floor((z - 1867216.25) / 36524.25);
    double b = z + 1 + al - floor(al / 4) + 1524, c = floor((b - 122.1) / 365.25);
    double e = floor((b - floor(365.25 * c)) / 30.6001);
    *d = (int)(b - floor(365.25 * c) - floor(30.6001 * e));
    *m = (int)(e < 14 ? e - 1 : e - 13);
    *y = (int)(*m > 2 ? c - 4716 : c - 4715);
}

static double dayjd(const Req *r) { return julday(r->y, r->m, r->d, 0) - r->tz / 24; }

/* A moment in the request's time format, relative to its date at its place: "HH:MM" 24-hour with
 * the date added for another day, "hh:mm 0x10000001|2" for AM/PM, "HH:MM+" for the next day in the
 * plus formats, "dd/MM/yyyy HH:mm:ss" in UTC for the -uni format. */
static void fmt(const Req *r, double jd, char *out, size_t n) {
    const char *f = r->tfmt[0] ? r->tfmt : "hhmm";
    if (jd == 0) { out[0] = 0; return; }
    if (strstr(f, "uni")) {
        long s = lround((jd - 2440587.5) * 86400);
        if (strstr(f, "ddmmyyyy")) {
            time_t t = s;
            strftime(out, n, "%d/%m/%Y %H:%M:%S", gmtime(&t));
        } else {
            snprintf(out, n, "%ld", s);
        }
        return;
    }
    int secs = strstr(f, "ss") != NULL;
    long s = (long)floor((jd - dayjd(r)) * 86400 + 0.5);
    if (!secs) s = strstr(f, "rounded") ? 60 * lround(s / 60.0) : 60 * (long)floor(s / 60.0);
    long day = (long)floor(s / 86400.0), sod = s - day * 86400;
    int h = (int)(sod / 3600), mi = (int)(sod / 60 % 60), se = (int)(sod % 60);
    int y, m, d;
    caldate(julday(r->y, r->m, r->d, 0) + day, &y, &m, &d);
    char t[32], date[16] = "";
    if (day) snprintf(date, sizeof date, " %02d/%02d/%04d", d, m, y);
    if (strstr(f, "ampm")) {
        int h12 = h % 12 ? h % 12 : 12;
        if (secs) snprintf(t, sizeof t, "%02d:%02d:%02d", h12, mi, se);
        else snprintf(t, sizeof t, "%02d:%02d", h12, mi);
        snprintf(out, n, "%s 0x1000000%d%s", t, h < 12 ? 1 : 2, date);
        return;
    }
    if (strstr(f, "plus") && day == 1) { h += 24; date[0] = 0; }
    if (secs) snprintf(t, sizeof t, "%02d:%02d:%02d", h, mi, se);
    else snprintf(t, sizeof t, "%02d:%02d", h, mi);
    snprintf(out, n, "%s%s%s", t, strstr(f, "plus") && h >= 24 ? "+" : "", date);
}

/* ---- sun, moon, planets --------------------------------------------------------------------------- */

static double cent(double jd) { return (jd - 2451545.0) / 36525; }

static double sun_lon(double jd, double *dist) {
    double T = cent(jd), M = 357.52911 + 35999.05029 * T, e = 0.016708634 - 0.000042037 * T;
    double C = (1.914602 - 0.004817 * T) * sind(M) + (0.019993 - 0.000101 * T) * sind(2 * M)
               + 0.000289 * sind(3 * M);
    if (dist) *dist = 1.000001018 * (1 - e * e) / (1 + e * cosd(M + C));
    return norm(280.46646 + 36000.76983 * T + C - 0.00569 - 0.00478 * sind(125.04 - 1934.136 * T));
}

static double moon_lon(double jd, double *lat, double *dist) {
    double T = cent(jd), L = 218.3164477 + 481267.88123421 * T, D = 297.8501921 + 445267.1114034 * T,
           M = 357.5291092 + 35999.0502909 * T, N = 134.9633964 + 477198.8675055 * T,
           F = 93.2720950 + 483202.0175233 * T;
    double l = L + 6.288774 * sind(N) + 1.274027 * sind(2 * D - N) + 0.658314 * sind(2 * D)
               + 0.213618 * sind(2 * N) - 0.185116 * sind(M) - 0.114332 * sind(2 * F)
               + 0.058793 * sind(2 * D - 2 * N) + 0.057066 * sind(2 * D - M - N)
               + 0.053322 * sind(2 * D + N) + 0.045758 * sind(2 * D - M) - 0.040923 * sind(M - N)
               - 0.034720 * sind(D) - 0.030383 * sind(M + N) + 0.015327 * sind(2 * D - 2 * F)
               - 0.012528 * sind(N + 2 * F) + 0.010980 * sind(N - 2 * F) + 0.010675 * sind(4 * D - N)
               + 0.010034 * sind(3 * N) + 0.008548 * sind(4 * D - 2 * N)
               - 0.00478 * sind(125.04 - 1934.136 * T);
    if (lat) *lat = 5.128122 * sind(F) + 0.280602 * sind(N + F) + 0.277693 * sind(N - F)
                    + 0.173237 * sind(2 * D - F) + 0.055413 * sind(2 * D - N + F)
                    + 0.046271 * sind(2 * D - N - F) + 0.032573 * sind(2 * D + F)
                    + 0.017198 * sind(2 * N + F);
    if (dist) *dist = (385000.56 - 20905.355 * cosd(N) - 3699.111 * cosd(2 * D - N)
                       - 2954.968 * cosd(2 * D) - 569.925 * cosd(2 * N)) / 149597870.7;
    return norm(l);
}

/* Mean Keplerian elements (J2000 ecliptic, valid 1800-2050) and their rates per century: a, e, I, L,
 * longitude of perihelion, longitude of the node. Mercury, Venus, Earth-Moon barycentre, Mars,
 * Jupiter, Saturn, Uranus, Neptune, Pluto. */
static const double EL[9][12] = {
    {0.38709927, 0.20563593, 7.00497902, 252.25032350, 77.45779628, 48.33076593,
     0.00000037, 0.00001906, -0.00594749, 149472.67411175, 0.16047689, -0.12534081},
    {0.72333566, 0.00677672, 3.39467605, 181.97909950, 131.60246718, 76.67984255,
     0.00000390, -0.00004107, -0.00078890, 58517.81538729, 0.00268329, -0.27769418},
    {1.00000261, 0.01671123, -0.00001531, 100.46457166, 102.93768193, 0.0,
     0.00000562, -0.00004392, -0.01294668, 35999.37244981, 0.32327364, 0.0},
    {1.52371034, 0.09339410, 1.84969142, -4.55343205, -23.94362959, 49.55953891,
     0.00001847, 0.00007882, -0.00813131, 19140.30268499, 0.44441088, -0.29257343},
    {5.20288700, 0.04838624, 1.30439695, 34.39644051, 14.72847983, 100.47390909,
     -0.00011607, -0.00013253, -0.00183714, 3034.74612775, 0.21252668, 0.20469106},
    {9.53667594, 0.05386179, 2.48599187, 49.95424423, 92.59887831, 113.66242448,
     -0.00125060, -0.00050991, 0.00193609, 1222.49362201, -0.41897216, -0.28867794},
    {19.18916464, 0.04725744, 0.77263783, 313.23810451, 170.95427630, 74.01692503,
     -0.00196176, -0.00004397, -0.00242939, 428.48202785, 0.40805281, 0.04240589},
    {30.06992276, 0.00859048, 1.77004347, -55.12002969, 44.96476227, 131.78422574,
     0.00026291, 0.00005105, 0.00035372, 218.45945325, -0.32241464, -0.00508664},
    {39.48211675, 0.24882730, 17.14001206, 238.92903833, 224.06891629, 110.30393684,
     -0.00031596, 0.00005170, 0.00004818, 145.20780515, -0.04062942, -0.01183482}};

static void helio(int i, double T, double v[3]) {
    const double *e = EL[i];
    double a = e[0] + e[6] * T, ec = e[1] + e[7] * T, I = e[2] + e[8] * T, L = e[3] + e[9] * T,
           wb = e[4] + e[10] * T, O = e[5] + e[11] * T, w = wb - O, M = norm(L - wb), E = M;
    for (int k = 0; k < 10; k++) E += (M - E + ec / RAD * sind(E)) / (1 - ec * cosd(E));
    double x = a * (cosd(E) - ec), y = a * sqrt(1 - ec * ec) * sind(E);
    v[0] = (cosd(w) * cosd(O) - sind(w) * sind(O) * cosd(I)) * x
           - (sind(w) * cosd(O) + cosd(w) * sind(O) * cosd(I)) * y;
    v[1] = (cosd(w) * sind(O) + sind(w) * cosd(O) * cosd(I)) * x
           + (cosd(w) * cosd(O) * cosd(I) - sind(w) * sind(O)) * y;
    v[2] = sind(w) * sind(I) * x + cosd(w) * sind(I) * y;
}

/* Graha ids of app.astro.Graha: 2 sun, 3 moon, 4 mercury, 5 venus, 7 mars, 8 jupiter, 9 saturn,
 * 10 uranus, 11 neptune, 12 pluto, 13 rahu (mean node), 14 ketu, 15 true rahu and 16 true ketu (the
 * mean node with its two largest periodic terms). Tropical longitude of date. */
static double graha(int id, double jd, double *lat, double *dist) {
    static const int idx[] = {0, 0, 0, 0, 0, 1, 0, 3, 4, 5, 6, 7, 8};
    double T = cent(jd), b = 0, r = 0, l;
    if (id == 2) l = sun_lon(jd, &r);
    else if (id == 3) l = moon_lon(jd, &b, &r);
    else if (id == 13 || id == 14) l = norm(125.04452 - 1934.136261 * T + (id == 14 ? 180 : 0));
    else if (id == 15 || id == 16) {
        double D = 297.8501921 + 445267.1114034 * T, F = 93.2720950 + 483202.0175233 * T;
        double M = 357.5291092 + 35999.0502909 * T;
        l = norm(graha(id - 2, jd, NULL, NULL) - 1.4979 * sind(2 * (D - F)) - 0.1500 * sind(M));
    }
    else {
        double p[3], e[3];
        helio(idx[id], T, p);
        helio(2, T, e);
        for (int k = 0; k < 3; k++) p[k] -= e[k];
        r = sqrt(p[0] * p[0] + p[1] * p[1] + p[2] * p[2]);
        l = norm(atan2(p[1], p[0]) / RAD + 1.396971 * T);
        b = asin(p[2] / r) / RAD;
    }
    if (lat) *lat = b;
    if (dist) *dist = r;
    return l;
}

static double ayanamsha(const Req *r, double jd) {
    double lahiri = 23.85319 + 1.39689 * cent(jd);
    if (strstr(r->ayan, "tropical")) return 0;
    if (strstr(r->ayan, "bv-ramana")) return lahiri - 1.433;
    if (strstr(r->ayan, "krishnamurthi")) return lahiri - 0.1;
    return lahiri;                                   /* chitra-paksha */
}

static double obliquity(double jd) { return 23.439291 - 0.0130042 * cent(jd); }
static double lst(double jd, const Req *r) {
    double T = cent(jd);
    return norm(280.46061837 + 360.98564736629 * (jd - 2451545.0) + 0.000387933 * T * T + r->lon);
}

static void equatorial(double l, double b, double jd, double *ra, double *dec) {
    double e = obliquity(jd);
    *ra = norm(atan2(sind(l) * cosd(e) - tan(b * RAD) * sind(e), cosd(l)) / RAD);
    *dec = asin(sind(b) * cosd(e) + cosd(b) * sind(e) * sind(l)) / RAD;
}

/* Sidereal lagna: the ecliptic point rising in the east. */
static double lagna(double jd, const Req *r) {
    double th = lst(jd, r), e = obliquity(jd);
    double asc = atan2(cosd(th), -(sind(th) * cosd(e) + tan(r->lat * RAD) * sind(e))) / RAD;
    return norm(asc - ayanamsha(r, jd));
}

static double altitude(int id, double jd, const Req *r) {
    double b, l = graha(id, jd, &b, NULL), ra, dec;
    equatorial(l, b, jd, &ra, &dec);
    return asin(sind(r->lat) * sind(dec) + cosd(r->lat) * cosd(dec) * cosd(lst(jd, r) - ra)) / RAD;
}

/* The first rise (rise = 1) or set of the sun or moon in [jd0, jd0 + 1); 0 when there is none. */
static double riseset(int id, double jd0, int rise, const Req *r) {
    double h0 = 0.125, step = 1.0 / 144;
    if (id == 2) h0 = strstr(r->snap, "zero") ? -0.2667 : strstr(r->snap, "edges") ? -0.8333 : -0.5667;
    h0 -= 0.0353 * sqrt(r->elev > 0 ? r->elev : 0);
    double a = altitude(id, jd0, r) - h0;
    for (double t = jd0; t < jd0 + 1; t += step) {
        double b = altitude(id, t + step, r) - h0;
        if (rise ? (a < 0 && b >= 0) : (a >= 0 && b < 0)) {
            double lo = t, hi = t + step;
            for (int k = 0; k < 20; k++) {
                double mid = (lo + hi) / 2;
                if ((altitude(id, mid, r) - h0 < 0) == (rise != 0)) lo = mid; else hi = mid;
            }
            return (lo + hi) / 2;
        }
        a = b;
    }
    return 0;
}

/* ---- panchang elements ------------------------------------------------------------------------- */

enum { TITHI, NAKSHATRA, YOGA, KARANA, MOONSIGN, SUNSIGN };
static const double SEG[] = {12, 360.0 / 27, 360.0 / 27, 6, 30, 30};
static const double RATE[] = {12.19, 13.18, 14.17, 12.19, 13.18, 0.9856};

static double quantity(int kind, double jd, double ay) {
    double s = sun_lon(jd, NULL), m = moon_lon(jd, NULL, NULL);
    switch (kind) {
        case TITHI: case KARANA: return norm(m - s);
        case NAKSHATRA: case MOONSIGN: return norm(m - ay);
        case YOGA: return norm(s + m - 2 * ay);
        default: return norm(s - ay);
    }
}

static int element(int kind, double jd, double ay) { return (int)(quantity(kind, jd, ay) / SEG[kind]); }

/* The moment the quantity reaches the boundary `steps` segments after the one it is in at jd. */
static double element_end(int kind, double jd, double ay, int steps) {
    double target = (element(kind, jd, ay) + steps) * SEG[kind], t = jd;
    for (int i = 0; i < 20; i++) {
        double d = target - quantity(kind, t, ay);
        d -= 360 * floor((d + 180) / 360);
        t += d / RATE[kind];
        if (fabs(d) < 1e-7) break;
    }
    return t;
}

/* The new moon before (dir < 0) or after jd. */
static double new_moon(double jd, int dir) {
    double e = quantity(TITHI, jd, 0), t = jd + (dir < 0 ? -e : 360 - e) / 12.19;
    for (int i = 0; i < 20; i++) {
        double d = -quantity(TITHI, t, 0);
        d -= 360 * floor((d + 180) / 360);
        t += d / 12.19;
    }
    return t;
}

static int karana_number(int k) { return k == 0 ? 11 : k <= 56 ? (k - 1) % 7 + 1 : k - 49; }

typedef struct {
    double sunrise, sunset, next_sunrise, ay;
    int tithi, month, leap, shaka, weekday;   /* tithi 1..30, month 1..12 (amanta), weekday 0 = Sunday */
} Day;

/* The Hindu day of the request's date: sunrise to the next sunrise at its place. */
static void hindu_day(const Req *r, Day *h) {
    double jd0 = dayjd(r);
    h->sunrise = riseset(2, jd0, 1, r);
    h->sunset = riseset(2, h->sunrise ? h->sunrise : jd0, 0, r);
    h->next_sunrise = riseset(2, jd0 + 1, 1, r);
    double base = h->sunrise ? h->sunrise : jd0 + 0.25;
    h->ay = ayanamsha(r, base);
    h->tithi = element(TITHI, base, h->ay) + 1;
    double nm0 = new_moon(base, -1), nm1 = new_moon(base, 1);
    int s0 = element(SUNSIGN, nm0, h->ay), s1 = element(SUNSIGN, nm1, h->ay);
    h->month = (s0 + 1) % 12 + 1;
    h->leap = s0 == s1;
    h->shaka = r->y - (h->month >= 10 && r->m <= 4 ? 79 : 78);
    h->weekday = (int)fmod(floor(julday(r->y, r->m, r->d, 12) + 1.5), 7);
}

static int display_month(const Req *r, const Day *h) {
    return strstr(r->school, "purnimanta") && h->tithi > 15 ? h->month % 12 + 1 : h->month;
}

/* "index;end" rows (1-based index) for every element that runs during the Hindu day; with open_end,
 * an element still running at the next sunrise has the end "-1" (it does not change that day). */
static void element_rows(Out *o, const Req *r, const Day *h, int kind, const char *id, int open_end) {
    double t = h->sunrise, stop = h->next_sunrise ? h->next_sunrise : t + 1;
    char e[48];
    for (int i = 0; i < 4 && t < stop; i++) {
        int n = element(kind, t + 1e-6, h->ay);
        double end = element_end(kind, t + 1e-6, h->ay, 1);
        fmt(r, end, e, sizeof e);
        add(o, "%s=%d;%s", id, kind == KARANA ? karana_number(n) : n + 1, open_end && end >= stop ? "-1" : e);
        t = end;
    }
}

static void window(const Req *r, double a, double b, char *out, size_t n) {
    char s[48], e[48];
    fmt(r, a, s, sizeof s);
    fmt(r, b, e, sizeof e);
    snprintf(out, n, "%s 0x20bb0011 %s", s, e);
}

static void duration(double days, char *out, size_t n) {
    long s = lround(days * 86400);
    snprintf(out, n, "%ld 0x20bb000b %ld 0x20bb000c %ld 0x20bb000d", s / 3600, s / 60 % 60, s % 60);
}

static void day_festival_row(Out *o, const Req *r);

/* The daily panchang rows of one element, "index;end;elapsed;minutes": the end, the percentage of
 * the element gone at sunrise ("-1.0%" for one that begins later) and the minutes from sunrise to
 * the end. The element at sunrise is under `first`; under `second` the one after it, when there is
 * a second id (karana always has one); under `skipped` the next one when it too ends before the next
 * sunrise; under `tailed` the one running at the next sunrise when it is none of these. */
static void day_element_rows(Out *o, const Req *r, const Day *h, int kind, int first, int second,
                             int skipped, int tailed) {
    int ids[3] = {first, second, skipped}, n = 0;
    double t = h->sunrise + 1e-6;
    char e[48], gone[16];
    for (int i = 0; i < 3; i++) {
        if (!ids[i]) continue;
        int k = element(kind, t, h->ay);
        double start = element_end(kind, t, h->ay, 0), end = element_end(kind, t, h->ay, 1);
        if (n > 0 && ids[i] == skipped && end >= h->next_sunrise) break;
        fmt(r, end, e, sizeof e);
        if (start < h->sunrise) snprintf(gone, sizeof gone, "%.2f%%", (h->sunrise - start) / (end - start) * 100);
        else snprintf(gone, sizeof gone, "-1.0%%");
        add(o, "0x30BB%04X=%d;%s;%s;%ld", ids[i], kind == KARANA ? karana_number(k) : k + 1, e, gone,
            lround((end - h->sunrise) * 1440));
        n++;
        t = end + 1e-6;
        if (t >= h->next_sunrise) return;
    }
    if (tailed && t < h->next_sunrise) {
        int k = element(kind, t, h->ay);
        add(o, "0x30BB%04X=%d", tailed, kind == KARANA ? karana_number(k) : k + 1);
    }
}

static void dainika_panchangam(Out *o, const Req *r) {
    static const int rahu[] = {8, 2, 7, 5, 6, 4, 3}, gulika[] = {7, 6, 5, 4, 3, 2, 1},
                     yama[] = {5, 4, 3, 2, 1, 7, 6};
    static const int kalam_id[] = {0x19, 0x1A, 0x1B};
    const int *kalam[] = {rahu, gulika, yama};
    Day h;
    char a[96], b[96];
    hindu_day(r, &h);
    if (!h.sunrise || !h.sunset || !h.next_sunrise) return;
    double jd0 = dayjd(r), part = (h.sunset - h.sunrise) / 8;
    double rise = riseset(3, jd0, 1, r), set = riseset(3, jd0, 0, r);

    add(o, "0x30BB0047=%d", h.weekday + 1);
    day_festival_row(o, r);
    fmt(r, h.sunrise, a, sizeof a);
    add(o, "0x30BB0009=%s;0", a);
    fmt(r, h.sunset, a, sizeof a);
    add(o, "0x30BB000A=%s;%ld", a, lround((h.sunset - h.sunrise) * 1440));
    fmt(r, h.next_sunrise, a, sizeof a);
    add(o, "0x30BB007E=%s;%ld", a, lround((h.next_sunrise - h.sunrise) * 1440));
    fmt(r, rise, a, sizeof a);
    add(o, "0x30BB000D=%s", rise ? a : "0x30BB0023");
    fmt(r, set, a, sizeof a);
    add(o, "0x30BB000E=%s", set ? a : "0x30BB0024");
    day_element_rows(o, r, &h, TITHI, 0x06, 0, 0x07, 0x7A);
    add(o, "0x30BB0008=%s", h.tithi <= 15 ? "0x30BB0020" : "0x30BB0021");
    day_element_rows(o, r, &h, NAKSHATRA, 0x0F, 0, 0x11, 0x7B);
    day_element_rows(o, r, &h, YOGA, 0x12, 0, 0x13, 0x7C);
    day_element_rows(o, r, &h, KARANA, 0x14, 0x15, 0x16, 0x7D);
    add(o, "0x30BB0017=%d", element(SUNSIGN, h.sunrise, h.ay) + 1);
    element_rows(o, r, &h, MOONSIGN, "0x30BB0018", 0);
    add(o, "0x30BB0027=%d%s", h.month, h.leap ? " 0x30BB0022" : "");
    add(o, "0x30BB0026=%d%s", h.tithi > 15 ? h.month % 12 + 1 : h.month, h.leap ? " 0x30BB0022" : "");
    add(o, "0x30BB0004=%d %d", h.shaka, ((h.shaka - 1909) % 60 + 60) % 60 + 1);
    add(o, "0x30BB0003=%d", h.shaka + 135);
    /* The Gaurabda year of the ISKCON calendar begins after the Phalguna full moon. */
    if (!strcmp(r->calendar, "iskcon"))
        add(o, "0x30BB006B=%d", h.shaka - 1408 + (h.month == 12 && h.tithi > 15));
    for (int k = 0; k < 3; k++) {
        int i = kalam[k][h.weekday] - 1;
        window(r, h.sunrise + i * part, h.sunrise + (i + 1) * part, a, sizeof a);
        add(o, "0x30BB00%02X=%s", kalam_id[k], a);
    }
    double noon = (h.sunrise + h.sunset) / 2, half = (h.sunset - h.sunrise) / 30;
    window(r, noon - half, noon + half, a, sizeof a);
    add(o, "0x30BB001C=%s", a);
    /* Brahma muhurta, the 14th of the 15 night muhurtas, and the morning, midday and evening
     * sandhyas, 1.5 muhurtas each. */
    double nm = (h.next_sunrise - h.sunset) / 15, dm = 2 * half;
    window(r, h.sunrise - 2 * nm, h.sunrise - nm, a, sizeof a);
    add(o, "0x30BB0060=%s", a);
    window(r, h.sunrise - 1.5 * nm, h.sunrise, a, sizeof a);
    add(o, "0x30BB0063=%s", a);
    window(r, noon - 0.75 * dm, noon + 0.75 * dm, a, sizeof a);
    add(o, "0x30BB0069=%s", a);
    window(r, h.sunset, h.sunset + 1.5 * nm, a, sizeof a);
    add(o, "0x30BB0064=%s", a);
    duration(h.sunset - h.sunrise, a, sizeof a);
    duration(h.next_sunrise - h.sunset, b, sizeof b);
    add(o, "0x30BB0041=%s", a);
    add(o, "0x30BB0042=%s", b);
}

/* One '|' cell per day for six weeks from the Sunday on or before the 1st: Gregorian day, month,
 * year, lunar day, lunar month, leap flag, samvat year (Shaka; Vikrama under the purnimanta school),
 * samvatsara, tithi[,skipped tithi], nakshatra, its end, moon sign, its end, sunrise, sunset. The
 * purnimanta school counts the lunar day and the tithi from the dark half (1 to 15 krishna, 16 to 30
 * shukla) outside leap months. */
static void month_panchangam(Out *o, const Req *req) {
    Req r = *req;
    double first = julday(r.y, r.m, 1, 12);
    first -= fmod(floor(first + 1.5), 7);
    for (int c = 0; c < 42; c++) {
        Day h;
        char nk[48], ms[48], sr[48], ss[48], skip[8] = "";
        caldate(first + c, &r.y, &r.m, &r.d);
        hindu_day(&r, &h);
        double base = h.sunrise ? h.sunrise : dayjd(&r) + 0.25;
        double end2 = element_end(TITHI, base, h.ay, 2);
        int purn = strstr(r.school, "purnimanta") && !h.leap;
        int day = purn ? (h.tithi + 14) % 30 + 1 : h.tithi, next = h.tithi % 30 + 1;
        if (h.next_sunrise && end2 < h.next_sunrise)
            snprintf(skip, sizeof skip, ",%d", purn ? (next + 14) % 30 + 1 : next);
        fmt(&r, element_end(NAKSHATRA, base, h.ay, 1), nk, sizeof nk);
        fmt(&r, element_end(MOONSIGN, base, h.ay, 1), ms, sizeof ms);
        fmt(&r, h.sunrise, sr, sizeof sr);
        fmt(&r, h.sunset, ss, sizeof ss);
        add(o, "%d|%d|%d|%d|%d|%d|%d|%d|%d%s|%d|%s|%d|%s|%s|%s", r.d, r.m, r.y, day,
            display_month(&r, &h), h.leap, h.shaka + (strstr(r.school, "purnimanta") ? 135 : 0), ((h.shaka - 1909) % 60 + 60) % 60 + 1, day,
            skip, element(NAKSHATRA, base, h.ay) + 1, nk, element(MOONSIGN, base, h.ay) + 1, ms, sr, ss);
    }
}

static void lanvomex(Out *o, const Req *r) {
    Day h;
    char a[64];
    const char *s = r->name;
    if (!strcmp(s, "dainika-panchangam")) { dainika_panchangam(o, r); return; }
    if (!strcmp(s, "month-panchangam")) { month_panchangam(o, r); return; }
    hindu_day(r, &h);
    if (!strcmp(s, "sunrise") || !strcmp(s, "sunset")) {
        fmt(r, s[3] == 'r' ? h.sunrise : h.sunset, a, sizeof a);
        add(o, "%s", a);
    } else if (!strcmp(s, "moonrise") || !strcmp(s, "moonset")) {
        fmt(r, riseset(3, dayjd(r), s[4] == 'r', r), a, sizeof a);
        add(o, "%s", a);
    } else if (!strcmp(s, "moonsign")) {
        element_rows(o, r, &h, MOONSIGN, "0x30BB0018", 1);
    } else if (!strcmp(s, "nakshatra")) {
        element_rows(o, r, &h, NAKSHATRA, "0x30BB000F", 1);
    } else if (!strcmp(s, "muhurta-triplet")) {
        double t[] = {h.sunrise, h.sunset, h.next_sunrise};
        for (int i = 0; i < 3; i++) {
            time_t u = lround((t[i] - 2440587.5 + r->tz / 24) * 86400);
            strftime(a, sizeof a, "%H:%M:%S %d/%m/%Y", gmtime(&u));
            add(o, "%s", a);
        }
    } else if (!strcmp(s, "regional-date")) {
        /* Tithi, month and samvat year counted as in the month rows: under the purnimanta school
         * the tithi from the dark half (outside leap months) and the Vikrama year. */
        int purn = strstr(r->school, "purnimanta") != NULL;
        add(o, "%d/%d/%d", purn && !h.leap ? (h.tithi + 14) % 30 + 1 : h.tithi, display_month(r, &h),
            h.shaka + (purn ? 135 : 0));
    } else {
        add(o, "%s", "");                           /* a single value the stand-in can't compute */
    }
}

/* ---- muhurta tables ---------------------------------------------------------------------------- */

/* Hora (Chaldean) order from the Sun: Sun, Venus, Mercury, Moon, Saturn, Jupiter, Mars. */
static const int HORA[] = {2, 5, 4, 3, 9, 8, 7}, CHOGHADIYA[] = {7, 4, 3, 1, 6, 2, 5},
                 WEEKDAY_LORD[] = {0, 3, 6, 2, 5, 1, 4};

static int running(double a, double b) {
    double now = 2440587.5 + time(NULL) / 86400.0;
    return now >= a && now < b;
}

/* "begin;end|code|running[|note]": the note is the row's critical moments. */
static void slot_note(Out *o, const Req *r, double a, double b, unsigned code, const char *note) {
    char s[48], e[48];
    fmt(r, a, s, sizeof s);
    fmt(r, b, e, sizeof e);
    if (note) add(o, "%s;%s|0x%08X|%d|%s", s, e, code, running(a, b), note);
    else add(o, "%s;%s|0x%08X|%d", s, e, code, running(a, b));
}

static void slot(Out *o, const Req *r, double a, double b, unsigned code) { slot_note(o, r, a, b, code, NULL); }

/* The edge of the lagna sign that holds at t: its end (dir > 0) or its beginning. */
static double lagna_edge(double t, int sign, int dir, const Req *r) {
    double step = dir / 720.0, lo, hi;
    for (int k = 0; k < 720 && (int)(lagna(t + step, r) / 30) == sign; k++) t += step;
    for (lo = t, hi = t + step; fabs(hi - lo) > 1e-6;) {
        double mid = (lo + hi) / 2;
        if ((int)(lagna(mid, r) / 30) == sign) lo = mid; else hi = mid;
    }
    return dir > 0 ? hi : lo;
}

/* The moment in [a, b] the lagna, rising in sign `sign`, is `deg` degrees into it. */
static double lagna_at(double a, double b, int sign, double deg, const Req *r) {
    for (int k = 0; k < 40; k++) {
        double mid = (a + b) / 2;
        if (norm(lagna(mid, r) - sign * 30) < deg) a = mid; else b = mid;
    }
    return (a + b) / 2;
}

/* The two pushkara navamshas of a sign (1-9): fire signs 7 and 9, earth 3 and 5, air 6 and 8,
 * water 1 and 3. Their windows in the lagna [a, b], "begin-end, begin-end". */
static void pushkara(const Req *r, int sign, double a, double b, char *out, size_t n) {
    static const int first[] = {7, 3, 6, 1}, second[] = {9, 5, 8, 3};
    int nav[2] = {first[sign % 4], second[sign % 4]};
    char m[4][48];
    for (int i = 0; i < 2; i++) {
        fmt(r, lagna_at(a, b, sign, (nav[i] - 1) * 10.0 / 3, r), m[2 * i], sizeof m[0]);
        fmt(r, lagna_at(a, b, sign, nav[i] * 10.0 / 3, r), m[2 * i + 1], sizeof m[0]);
    }
    snprintf(out, n, "%s-%s, %s-%s", m[0], m[1], m[2], m[3]);
}

/* The next moment after t where the lagna, the tithi or the nakshatra changes, not after stop. */
static double next_change(double t, double stop, int lagnas, const Req *r, const Day *h) {
    double c = fmin(stop, fmin(element_end(TITHI, t, h->ay, 1), element_end(NAKSHATRA, t, h->ay, 1)));
    if (lagnas) c = fmin(c, lagna_edge(t, (int)(lagna(t, r) / 30), 1, r));
    return c;
}

/* Pancha pakshi: the five pakshis (vulture, owl, crow, cock, peacock: codes 0x2000A001-5) and
 * their activities (ruling, eating, walking, sleeping, dying: 0x2000A006-A). Day and night each
 * have five yamas; in a yama a pakshi does one main activity, in the order of its paksha starting
 * from a place set by the pakshi, the weekday and day or night, and five equal sub periods follow
 * the same order from the main activity, each with the next pakshi. The effect grows with the
 * strength of the main and sub activity (ruling 5 ... dying 1) and drops a step for an enemy. */
static const int PAKSHI_ORDER[2][5] = {{1, 2, 0, 3, 4}, {1, 4, 3, 0, 2}};

static int pakshi_activity(int bird, int weekday, int night, int krishna, int yama) {
    return PAKSHI_ORDER[krishna][(bird + weekday + 3 * night + yama) % 5];
}

static void pancha_pakshi(Out *o, const Req *r, const Day *h) {
    static const char *names[] = {"vulture", "owl", "crow", "cock", "peacock"};
    int bird = 0, krishna = h->tithi > 15, uni = strstr(r->tfmt, "uni") != NULL;
    for (int i = 0; i < 5; i++) if (!strcmp(r->pakshi, names[i])) bird = i;
    for (int night = 0; night < 2; night++) {
        double start = night ? h->sunset : h->sunrise;
        double yama = ((night ? h->next_sunrise : h->sunset) - start) / 5;
        for (int y = 0; y < 5; y++) {
            double a = start + y * yama;
            int mact = pakshi_activity(bird, h->weekday, night, krishna, y), ruler = 0, dier = 0;
            for (int b = 0; b < 5; b++) {
                int act = pakshi_activity(b, h->weekday, night, krishna, y);
                if (act == 0) ruler = b;
                if (act == 4) dier = b;
            }
            char w[128], d[64];
            long mins = lround(yama * 1440);
            if (!uni) {
                window(r, a, a + yama, w, sizeof w);
                snprintf(d, sizeof d, "%ld 0x20bb000b %ld 0x20bb000c", mins / 60, mins % 60);
                add(o, "main;%d;0;%s;%s;0x%08X;0x%08X;0x%08X;0x%08X;0x%08X;0x%08X;%d", 5 * night + y + 1, w,
                    d, 0x2000A001 + bird, 0x2000A006 + mact, krishna ? 0x2000A014 : 0x2000A013,
                    night ? 0x2000A016 : 0x2000A015, 0x2000A001 + ruler, 0x2000A001 + dier,
                    running(a, a + yama) ? 2 : 1);
            }
            int base = 0;
            while (PAKSHI_ORDER[krishna][base] != mact) base++;
            for (int k = 0; k < 5; k++) {
                double sa = a + k * yama / 5, sb = sa + yama / 5;
                int act = PAKSHI_ORDER[krishna][(base + k) % 5], other = (bird + k) % 5;
                static const int strength[] = {5, 4, 3, 2, 1};
                int diff = (other - bird + 5) % 5, score = strength[mact] + strength[act];
                int effect = score >= 9 ? 0 : score >= 7 ? 1 : score >= 5 ? 2 : score >= 3 ? 3 : 4;
                if ((diff == 2 || diff == 3) && effect < 4) effect++;
                if (uni) {
                    slot(o, r, sa, sb, 0x2000A006 + act);
                    continue;
                }
                long smins = lround(yama / 5 * 1440);
                window(r, sa, sb, w, sizeof w);
                snprintf(d, sizeof d, "%ld 0x20bb000b %ld 0x20bb000c", smins / 60, smins % 60);
                add(o, "sub;%d;%d;%s;%s;0x%08X;0x%08X;0x%08X;0x%08X;0;%d;%d", 5 * night + y + 1, k + 1, w, d,
                    0x2000A001 + other, 0x2000A006 + act,
                    diff == 0 ? 0x2000A012 : (diff == 1 || diff == 4) ? 0x2000A010 : 0x2000A011,
                    0x2000A00B + effect, 4 - effect, running(sa, sb) ? 2 : 1);
            }
        }
    }
}

static void muhurta(Out *o, const Req *r) {
    Day h;
    hindu_day(r, &h);
    if (!h.sunrise || !h.sunset || !h.next_sunrise) return;
    double day = h.sunset - h.sunrise, night = h.next_sunrise - h.sunset;
    int lord = WEEKDAY_LORD[h.weekday];
    if (!strcmp(r->name, "choghadiya")) {
        for (int i = 0; i < 8; i++)
            slot(o, r, h.sunrise + i * day / 8, h.sunrise + (i + 1) * day / 8,
                 0x20000000u + CHOGHADIYA[(lord + i) % 7]);
        int start = WEEKDAY_LORD[(h.weekday + 4) % 7];
        for (int i = 0; i < 8; i++)
            slot(o, r, h.sunset + i * night / 8, h.sunset + (i + 1) * night / 8,
                 0x20000000u + CHOGHADIYA[((start - 2 * i) % 7 + 7) % 7]);
    } else if (!strcmp(r->name, "hora")) {
        for (int i = 0; i < 24; i++) {
            double a = i < 12 ? h.sunrise + i * day / 12 : h.sunset + (i - 12) * night / 12;
            slot(o, r, a, a + (i < 12 ? day : night) / 12, 0x90000000u + HORA[(lord + i) % 7]);
        }
    } else if (!strcmp(r->name, "lagna-table") || !strcmp(r->name, "udaya-lagna-begin-moment")) {
        /* The lagna signs from the one rising at sunrise to the one rising at the next sunrise. */
        int sign = (int)(lagna(h.sunrise, r) / 30);
        double begin = lagna_edge(h.sunrise, sign, -1, r);
        if (r->name[0] == 'u') {
            char a[48];
            fmt(r, begin, a, sizeof a);
            add(o, "%s", a);
            return;
        }
        /* The lagna day: the twelve lagnas from the one rising at sunrise. */
        for (int k = 0; k < 12; k++, sign = (sign + 1) % 12) {
            double end = lagna_edge(begin + 1e-5, sign, 1, r);
            char note[256];
            pushkara(r, sign, begin, end, note, sizeof note);
            slot_note(o, r, begin, end, 0x90000011u + sign, note);
            begin = end;
        }
    } else if (!strcmp(r->name, "gowri-panchangam")) {
        /* The eight Gowri parts (uthi, amirdha, rogam, laabam, dhanam, sugam, soram, visham) in
         * their cyclic order, one eighth of the day or night each: the day starts one place later
         * each weekday, the night four places after the day. */
        static const unsigned GOWRI[] = {0x0E, 0x08, 0x0B, 0x0A, 0x09, 0x0D, 0x0C, 0x0F};
        for (int i = 0; i < 16; i++) {
            double part = i < 8 ? day / 8 : night / 8, a = i < 8 ? h.sunrise + i * part : h.sunset + (i - 8) * part;
            slot(o, r, a, a + part, 0x20000000u + GOWRI[(h.weekday + i + (i < 8 ? 0 : 4)) % 8]);
        }
    } else if (!strcmp(r->name, "do-ghati")) {
        /* Fifteen muhurtas of two ghatis each by day and by night. The day ones are named by the
         * fifth of the day they fall in (pratah, sangava, madhyahna, aparahna, sayahna); at night
         * the first three are pradosha, the eighth nishita, the last two arunodaya, the rest ratri. */
        for (int i = 0; i < 30; i++) {
            int n = i - 15;
            unsigned code = i < 15 ? 0x16 + i / 3 : n < 3 ? 0x1B : n == 7 ? 0x1D : n >= 13 ? 0x1E : 0x1C;
            double a = i < 15 ? h.sunrise + i * day / 15 : h.sunset + n * night / 15;
            slot(o, r, a, a + (i < 15 ? day : night) / 15, 0x20000000u + code);
        }
    } else if (!strcmp(r->name, "panchaka-rahita")) {
        /* Windows where lagna, tithi and nakshatra stay the same; tithi + weekday + nakshatra +
         * lagna (all counted from 1) leaves 1 mrityu, 2 agni, 4 raja, 6 chora, 8 roga panchaka
         * when divided by nine, else the window is free of panchaka. */
        static const unsigned PANCHAKA[] = {0x15, 0x10, 0x11, 0x15, 0x12, 0x15, 0x13, 0x15, 0x14};
        double t = h.sunrise;
        for (int k = 0; k < 16 && t < h.next_sunrise; k++) {
            double m = t + 1e-6, end = k == 15 ? h.next_sunrise : next_change(m, h.next_sunrise, 1, r, &h);
            int sum = element(TITHI, m, h.ay) + 1 + h.weekday + 1 + element(NAKSHATRA, m, h.ay) + 1 +
                      (int)(lagna(m, r) / 30) + 1;
            slot(o, r, t, end, 0x20000000u + PANCHAKA[sum % 9]);
            t = end;
        }
    } else if (!strcmp(r->name, "panjika-yoga")) {
        /* Windows where tithi and nakshatra stay the same, split at sunset: amrita when the
         * weekday and nakshatra make amrita siddhi, shunya on the weekday's dagdha tithi, vakra on
         * a rikta tithi (4, 9, 14), else mahendra. */
        static const int AMRITA[] = {13, 5, 1, 17, 8, 27, 4}, DAGDHA[] = {12, 11, 5, 3, 6, 8, 9};
        double t = h.sunrise;
        for (int k = 0; k < 20 && t < h.next_sunrise; k++) {
            double m = t + 1e-6, stop = t < h.sunset ? h.sunset : h.next_sunrise;
            double end = k == 19 ? h.next_sunrise : next_change(m, stop, 0, r, &h);
            int tithi = element(TITHI, m, h.ay) % 15 + 1, nak = element(NAKSHATRA, m, h.ay) + 1;
            unsigned code = nak == AMRITA[h.weekday] ? 0x44 : tithi == DAGDHA[h.weekday] ? 0x45
                          : (tithi == 4 || tithi == 9 || tithi == 14) ? 0x46 : 0x43;
            slot(o, r, t, end, 0x30BB0000u + code);
            t = end;
        }
    } else if (!strcmp(r->name, "jain-pachkhan")) {
        /* The four praharas of the day and of the night, each with its pachchakkhana moments:
         * navkarshi 48 minutes after sunrise; porshi and sadha porshi at one and one and a half
         * praharas; purimaddha at two; avaddha at three and chovihar 48 minutes before sunset;
         * evening pratikraman 48 minutes after sunset; santhara porshi one night prahara later;
         * nishita at midnight between sunset and sunrise; morning pratikraman 48 minutes before. */
        double p = day / 4, q = night / 4, g = 48.0 / 1440;
        double moments[8][2] = {{h.sunrise + g, 0}, {h.sunrise + p, h.sunrise + 1.5 * p}, {h.sunrise + 2 * p, 0},
                                {h.sunrise + 3 * p, h.sunset - g}, {h.sunset + g, 0}, {h.sunset + q, 0},
                                {h.sunset + 2 * q, 0}, {h.next_sunrise - g, 0}};
        for (int i = 0; i < 8; i++) {
            double a = i < 4 ? h.sunrise + i * p : h.sunset + (i - 4) * q;
            char m1[48], m2[48], note[128];
            fmt(r, moments[i][0], m1, sizeof m1);
            fmt(r, moments[i][1], m2, sizeof m2);
            snprintf(note, sizeof note, moments[i][1] ? "%s,%s" : "%s", m1, m2);
            slot_note(o, r, a, a + (i < 4 ? p : q), 0x2000001Fu + i, note);
        }
    } else if (!strcmp(r->name, "pancha-pakshi")) {
        pancha_pakshi(o, r, &h);
    }
}

/* ---- positions and charts ---------------------------------------------------------------------- */

static const int GRAHAS[] = {1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14};
#define NGRAHA 13

typedef struct { double lon, lat, speed, dist, ra, dec; } Pos;

/* Sidereal position of a graha (1 is the lagna) at jd. */
static void position(int id, double jd, const Req *r, Pos *p) {
    double ay = ayanamsha(r, jd), b;
    if (id == 1) {
        p->lon = lagna(jd, r);
        p->lat = p->dist = 0;
        p->speed = norm(lagna(jd + 0.001, r) - p->lon) / 0.001;
    } else {
        p->lon = norm(graha(id, jd, &p->lat, &p->dist) - ay);
        double d = graha(id, jd + 0.5, &b, NULL) - graha(id, jd - 0.5, &b, NULL);
        p->speed = d - 360 * floor((d + 180) / 360);
    }
    equatorial(norm(p->lon + ay), p->lat, jd, &p->ra, &p->dec);
}

static double moment(const Req *r) { return julday(r->y, r->m, r->d, r->hours) - r->tz / 24; }

static int combustion(int id, double lon, double sun);

/* Planetary positions: a header, then per graha (and the true nodes 15, 16)
 * "code;lon;lat;speed;distAU;rashi;nakshatra;pada;RA;decl;motion;combustion", motion 2 retrograde. */
static void planetary(Out *o, const Req *r) {
    double jd = moment(r);
    Pos sun;
    if (strcmp(r->name, "planetary-positions")) return;
    position(2, jd, r, &sun);
    add(o, "%02d/%02d/%04d %.6f;%.6f", r->d, r->m, r->y, r->hours, ayanamsha(r, jd));
    for (int i = 0; i < NGRAHA + 2; i++) {
        int id = i < NGRAHA ? GRAHAS[i] : 15 + i - NGRAHA;
        Pos p;
        position(id, jd, r, &p);
        add(o, "0x%08X;%.6f;%.6f;%.6f;%.6f;%d;%d;%d;%.6f;%.6f;%d;%d", 0x90000000u + id, p.lon, p.lat,
            p.speed, p.dist, (int)(p.lon / 30) + 1, (int)(p.lon * 27 / 360) + 1,
            (int)(p.lon * 108 / 360) % 4 + 1, p.ra, p.dec, p.speed < 0 ? 2 : 1,
            combustion(id, p.lon, sun.lon));
    }
}

/* Sign lords (graha ids) from Mesha; exaltation points of sun..saturn (ids 2..9, 0 for 6). */
static const int LORD[] = {7, 5, 4, 3, 2, 4, 5, 7, 8, 9, 9, 8};
static const double EXALT[] = {0, 0, 10, 33, 165, 357, 0, 298, 95, 200};
/* Natural relations, by the graha ids 2..9: 1 friend, -1 enemy, 0 neutral. */
static const int REL[10][10] = {
    [2] = {[3] = 1, [7] = 1, [8] = 1, [5] = -1, [9] = -1},
    [3] = {[2] = 1, [4] = 1},
    [7] = {[2] = 1, [3] = 1, [8] = 1, [4] = -1},
    [4] = {[2] = 1, [5] = 1, [3] = -1},
    [8] = {[2] = 1, [3] = 1, [7] = 1, [4] = -1, [5] = -1},
    [5] = {[4] = 1, [9] = 1, [2] = -1, [3] = -1},
    [9] = {[4] = 1, [5] = 1, [2] = -1, [3] = -1, [7] = -1}};

static int is_aspecting(int id, int from_house, int house) {
    int n = (house - from_house + 12) % 12 + 1;
    return (id >= 2 && id <= 9 && id != 6 && n == 7) || (id == 7 && (n == 4 || n == 8))
           || (id == 8 && (n == 5 || n == 9)) || (id == 9 && (n == 3 || n == 10));
}

/* The division number of a key such as "d9"; "d0" and unknown keys are the rashi chart. */
static int division(const char *key) { int n = atoi(key + 1); return n > 0 ? n : 1; }

static void chart(Out *o, const Pos *pos, const char *div, int anchor) {
    int n = division(div), sign[NGRAHA], anchor_sign = 0;
    double lon[NGRAHA];
    for (int i = 0; i < NGRAHA; i++) {
        lon[i] = norm(pos[i].lon * n);
        sign[i] = (int)(lon[i] / 30);
        if (GRAHAS[i] == anchor) anchor_sign = sign[i];
    }
    for (int i = 0; i < NGRAHA; i++) {
        int id = GRAHAS[i], s = sign[i], lord = LORD[s];
        char rel[16] = "", state[16] = "";
        if (id >= 2 && id <= 9) {
            int v = lord == id ? 4 : REL[id][lord] == 1 ? 1 : REL[id][lord] == -1 ? 2 : 3;
            snprintf(rel, sizeof rel, "0x%X", 0xC0002000u + v);
            double d = lon[i] - EXALT[id];
            d -= 360 * floor((d + 180) / 360);
            int st = 0;
            if ((int)(EXALT[id] / 30) == s) st = fabs(d) < 1 ? 6 : 5;
            else if ((int)(norm(EXALT[id] + 180) / 30) == s) st = fabs(fabs(d) - 180) < 1 ? 8 : 7;
            if (st) snprintf(state, sizeof state, "0x%X", 0xC0002000u + st);
        }
        add(o, "%s~%d|p|0x%08X|||%d|0x%08X|%s|%s|%.6f", div, anchor, 0x90000000u + id,
            (s - anchor_sign + 12) % 12 + 1, 0x90000000u + lord, rel, state, lon[i]);
    }
    for (int house = 1; house <= 12; house++) {
        int s = (anchor_sign + house - 1) % 12;
        char in[160] = "", by[160] = "", c[16];
        for (int i = 0; i < NGRAHA; i++) {
            snprintf(c, sizeof c, "%s0x%08X", "", 0x90000000u + GRAHAS[i]);
            if (sign[i] == s) { if (in[0]) strcat(in, ","); strcat(in, c); }
            if (is_aspecting(GRAHAS[i], (sign[i] - anchor_sign + 12) % 12 + 1, house)) {
                if (by[0]) strcat(by, ",");
                strcat(by, c);
            }
        }
        /* Characteristics: movable/fixed/common, odd or even, masculine or feminine, cruel or
         * mild, and the element (fiery, earthy, airy, watery). */
        static const unsigned ELEMENT[] = {0xC000100D, 0xC000100A, 0xC000100B, 0xC000100C};
        add(o, "%s~%d|h|%d||%s|0x%08X|0x%08X|%s|0x%X,0x%X,0x%X,0x%X,0x%X", div, anchor, house, in,
            0x90000000u + LORD[s], 0x90000011u + s, by, 0xC0001001u + s % 3, s % 2 ? 0xC0001004u : 0xC0001005u,
            s % 2 ? 0xC0001007u : 0xC0001006u, s % 2 ? 0xC0001009u : 0xC0001008u, ELEMENT[s % 4]);
    }
}

/* Combustion code of the heart rows (app.dignity.DignityUtils): 1 combust within the graha's orb
 * from the sun, 2 not combust, 3 never combust (lagna, sun, outer grahas, nodes). Orbs by graha id. */
static int combustion(int id, double lon, double sun) {
    static const double ORB[10] = {0, 0, 0, 12, 14, 10, 0, 17, 11, 15};
    if (id < 3 || id > 9 || id == 6) return 3;
    double d = fabs(lon - sun);
    if (d > 180) d = 360 - d;
    return d < ORB[id] ? 1 : 2;
}

/* Vimshottari dasha: the nine periods of the level asked, as
 * "level|lordCode|HH:mm dd/MM/yyyy|HH:mm dd/MM/yyyy|running" in local time, running 1 for the one
 * holding the present moment. The maha periods start from the moon's nakshatra at birth (the
 * input-datetime); a deeper level splits the period input-datetime gives as (from);(to), whose lord
 * is graha-name, in proportion to the lords' years and starting from that lord. */
static void vimshottari(Out *o, const Req *r) {
    static const int LORD[9] = {14, 5, 2, 3, 7, 13, 8, 9, 4};
    static const double YEARS[9] = {7, 20, 6, 10, 7, 18, 16, 19, 17};
    static const char *KEY[9] = {"ketu", "shukra", "surya", "chandra", "mangala", "rahu",
                                 "brihaspati", "shani", "budha"};
    char g[32];
    double start, total, now = time(NULL) / 86400.0 + 2440587.5;
    int first = 0;
    if (item(r->grahas, 0, g, sizeof g) && r->y2) {
        for (int i = 0; i < 9; i++) if (!strcmp(g, KEY[i])) first = i;
        start = julday(r->y, r->m, r->d, r->hours) - r->tz / 24;
        total = julday(r->y2, r->m2, r->d2, r->hours2) - r->tz / 24 - start;
    } else {
        Pos moon;
        double span = 360.0 / 27;
        position(3, moment(r), r, &moon);
        first = (int)(moon.lon / span) % 9;
        total = 120 * 365.25;
        start = moment(r) - fmod(moon.lon, span) / span * YEARS[first] * 365.25;
    }
    for (int k = 0; k < 9; k++) {
        int i = (first + k) % 9, y, m, d, y2, m2, d2;
        double len = total * YEARS[i] / 120, a = start + r->tz / 24 + 0.5 / 1440, b = a + len;
        double fa = a + 0.5 - floor(a + 0.5), fb = b + 0.5 - floor(b + 0.5);
        caldate(a, &y, &m, &d);
        caldate(b, &y2, &m2, &d2);
        add(o, "vimshottari|0x%08X|%02d:%02d %02d/%02d/%04d|%02d:%02d %02d/%02d/%04d|%d",
            0x90000000u + LORD[i], (int)(fa * 24), (int)(fmod(fa * 1440, 60)), d, m, y,
            (int)(fb * 24), (int)(fmod(fb * 1440, 60)), d2, m2, y2, start <= now && now < start + len);
        start += len;
    }
}

/* ---- ashtakuta milan ----------------------------------------------------------------------------
 * The eight kutas of a match from the two moons' nakshatra (0..26) and rashi (0..11) by the
 * standard rules; the first person is taken as the groom, the second as the bride. Rows: the
 * alliance (1 recommended, 0 not); "points;conclusion;reason" (whole points, union label ids of
 * DorrotecLabelProvider, reason 0 for none); "nakshatra1;nakshatra2;rashi1;rashi2"; then one
 * "kuta id;value of person one;value of person two;points" row per kuta, from varna (1 point) to
 * nadi (8 points). The values are the ashta kuta label ids, for bhakoot the rashi keys. */
static Req match_second;   /* the second location and date/time of the request (entry 1) */

static void ashtakuta(Out *o, const Req *r1, const Req *r2) {
    static const int VARNA[12] = {3, 2, 1, 4, 3, 2, 1, 4, 3, 2, 1, 4};     /* 4 brahmin .. 1 shudra */
    static const int YONI[27] = {0, 1, 2, 3, 3, 4, 5, 2, 5, 6, 6, 7, 8, 9, 8, 9, 10, 10, 4, 11, 12,
                                 11, 13, 0, 13, 7, 1};
    static const int YONI_PTS[14][14] = {
        {4, 2, 2, 3, 2, 2, 2, 1, 0, 1, 3, 3, 2, 1}, {2, 4, 3, 3, 2, 2, 2, 2, 3, 1, 2, 3, 2, 0},
        {2, 3, 4, 2, 1, 2, 1, 3, 3, 1, 2, 0, 3, 1}, {3, 3, 2, 4, 2, 1, 1, 1, 1, 2, 2, 2, 0, 2},
        {2, 2, 1, 2, 4, 2, 1, 2, 2, 1, 0, 2, 1, 1}, {2, 2, 2, 1, 2, 4, 0, 2, 2, 1, 3, 3, 2, 1},
        {2, 2, 1, 1, 1, 0, 4, 2, 2, 2, 2, 2, 1, 2}, {1, 2, 3, 1, 2, 2, 2, 4, 3, 0, 3, 2, 2, 1},
        {0, 3, 3, 1, 2, 2, 2, 3, 4, 1, 2, 2, 2, 1}, {1, 1, 1, 2, 1, 1, 2, 0, 1, 4, 1, 1, 2, 1},
        {3, 2, 2, 2, 0, 3, 2, 3, 2, 1, 4, 2, 2, 1}, {3, 3, 0, 2, 2, 3, 2, 2, 2, 1, 2, 4, 3, 2},
        {2, 2, 3, 0, 1, 2, 1, 2, 2, 2, 2, 3, 4, 2}, {1, 0, 1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 4}};
    /* vashya groups: 0 manava, 1 chatushpada, 2 jalachara, 3 vanachara, 4 keeta */
    static const double VASHYA_PTS[5][5] = {{2, 1, 0.5, 0, 1}, {1, 2, 1, 0.5, 1}, {0.5, 1, 2, 1, 1},
                                            {0, 0.5, 1, 2, 0}, {1, 1, 1, 0, 2}};
    static const int GANA[27] = {0, 1, 2, 1, 0, 1, 0, 0, 2, 2, 1, 1, 0, 2, 0, 2, 0, 2, 2, 1, 1, 0, 2,
                                 2, 1, 1, 0};                                 /* deva, manushya, rakshasa */
    static const double GANA_PTS[3][3] = {{6, 6, 1}, {5, 6, 0}, {1, 0, 6}};  /* groom by bride */
    static const int NADI[6] = {0, 1, 2, 2, 1, 0};                           /* aadi, madhya, antya */
    static const unsigned GRAHA_LABEL[10] = {0, 0, 0x24, 0x25, 0x26, 0x27, 0, 0x28, 0x29, 0x2A};
    const Req *rq[2] = {r1, r2};
    int nak[2], rashi[2], vashya[2], tara[2], lord[2];
    double pts[8];
    for (int i = 0; i < 2; i++) {
        Pos moon;
        position(3, moment(rq[i]), rq[i], &moon);
        nak[i] = (int)(moon.lon * 27 / 360) % 27;
        rashi[i] = (int)(moon.lon / 30) % 12;
        double in_sign = fmod(moon.lon, 30);
        static const int VASHYA[12] = {1, 1, 0, 2, 3, 0, 0, 4, 0, 1, 0, 2};
        vashya[i] = VASHYA[rashi[i]];
        if (rashi[i] == 8) vashya[i] = in_sign < 15 ? 0 : 1;                 /* dhanu */
        if (rashi[i] == 9) vashya[i] = in_sign < 15 ? 1 : 2;                 /* makara */
        lord[i] = LORD[rashi[i]];
    }
    /* tara of each person: counted from the other's nakshatra, 1 janma .. 9 param mitra */
    for (int i = 0; i < 2; i++) tara[i] = ((nak[i] - nak[1 - i] + 27) % 27) % 9 + 1;
    int good = 0;
    for (int i = 0; i < 2; i++) good += tara[i] != 3 && tara[i] != 5 && tara[i] != 7;
    int rel[2] = {REL[lord[0]][lord[1]], REL[lord[1]][lord[0]]};
    int bhakoot = (rashi[0] - rashi[1] + 12) % 12 + 1;                       /* groom's sign from bride's */
    pts[0] = VARNA[rashi[0]] >= VARNA[rashi[1]];
    pts[1] = VASHYA_PTS[vashya[0]][vashya[1]];
    pts[2] = good * 1.5;
    pts[3] = YONI_PTS[YONI[nak[0]]][YONI[nak[1]]];
    pts[4] = lord[0] == lord[1] || (rel[0] == 1 && rel[1] == 1) ? 5
           : rel[0] + rel[1] == 1 ? 4 : rel[0] == 0 && rel[1] == 0 ? 3
           : rel[0] + rel[1] == 0 ? 1 : rel[0] + rel[1] == -1 ? 0.5 : 0;
    pts[5] = GANA_PTS[GANA[nak[0]]][GANA[nak[1]]];
    pts[6] = (bhakoot == 2 || bhakoot == 12 || bhakoot == 5 || bhakoot == 9 || bhakoot == 6 || bhakoot == 8)
           ? 0 : 7;
    pts[7] = NADI[nak[0] % 6] == NADI[nak[1] % 6] ? 0 : 8;
    double total = 0;
    for (int k = 0; k < 8; k++) total += pts[k];
    int points = (int)lround(total), nadi_dosha = pts[7] == 0, bhakoot_dosha = pts[6] == 0;
    unsigned conclusion = points >= 33 ? 0x80000039u : points >= 25 ? 0x8000003Au
                        : points >= 18 ? 0x8000003Bu : 0x8000003Cu, reason = 0;
    if (nadi_dosha) reason = 0x8000003Fu;
    else if (bhakoot_dosha && points < 18) reason = 0x8000003Eu;
    else if (bhakoot_dosha) reason = 0x80000040u;
    else if (points < 18) reason = 0x8000003Du;
    if (reason) conclusion = 0x8000003Cu;
    add(o, "%d", reason == 0);
    add(o, "%d;0x%08X;0x%08X", points, conclusion, reason);
    add(o, "%d;%d;0x%08X;0x%08X", nak[0] + 1, nak[1] + 1, 0x90000011u + rashi[0], 0x90000011u + rashi[1]);
    unsigned v[8][2];
    for (int i = 0; i < 2; i++) {
        v[0][i] = 0x80000004u + (4 - VARNA[rashi[i]]);
        v[1][i] = 0x80000008u + vashya[i];
        v[2][i] = 0x8000000Cu + tara[i];
        v[3][i] = 0x80000016u + YONI[nak[i]];
        v[4][i] = 0x80000000u + GRAHA_LABEL[lord[i]];
        v[5][i] = 0x8000002Du + GANA[nak[i]];
        v[6][i] = 0x90000011u + rashi[i];
        v[7][i] = 0x80000001u + NADI[nak[i] % 6];
    }
    for (int k = 0; k < 8; k++)
        add(o, "0x%08X;0x%08X;0x%08X;%g", 0x80000030u + k, v[k][0], v[k][1], pts[k]);
}

static void jyotisha(Out *o, const Req *r) {
    if (!strcmp(r->name, "ashtakuta-milan")) { ashtakuta(o, r, &match_second); return; }
    if (!strcmp(r->name, "vimshottari-dasha")) { vimshottari(o, r); return; }
    char heart[2048] = "", g[32], d[16];
    Pos pos[NGRAHA];
    double jd = moment(r);
    if (strcmp(r->name, "dorrotec-analysis")) return;
    for (int i = 0; i < NGRAHA; i++) {
        char one[160];
        position(GRAHAS[i], jd, r, &pos[i]);
        snprintf(one, sizeof one, "%s%d:%.6f:%.6f:%.6f:%.6f:%d:%d:%.6f", i ? "," : "", GRAHAS[i],
                 pos[i].lon, pos[i].lat, pos[i].ra, pos[i].dec, pos[i].speed < 0 ? 2 : 1,
                 combustion(GRAHAS[i], pos[i].lon, pos[1].lon), pos[i].speed);
        strcat(heart, one);
    }
    add(o, "heart|%s", heart);
    /* Charts for the anchor grahas and divisions asked, paired in order. */
    static const char *KEY[] = {"lagna", "surya", "chandra", "budha", "shukra", "", "mangala",
                                "brihaspati", "shani", "aruna", "varuna", "yama", "rahu", "ketu"};
    for (int i = 0; i < 12; i++) {
        int anchor = 1, has_g = item(r->grahas, i, g, sizeof g), has_d = item(r->divs, i, d, sizeof d);
        if (i && !has_g && !has_d) break;
        if (!has_g) item(r->grahas, 0, g, sizeof g);
        if (!has_d && !item(r->divs, 0, d, sizeof d)) strcpy(d, "d1");
        for (int k = 0; k < 14; k++) if (g[0] && !strcmp(g, KEY[k])) anchor = k + 1;
        chart(o, pos, d, anchor);
    }
}

/* ---- festivals --------------------------------------------------------------------------------- */

/* Festivals are dated from the lunar month and tithi: the amanta months of a Hindu year start at
 * the new moons from the one that begins Chaitra (the sun in Meena at the new moon; a month whose
 * new moons both fall in one sign is a leap month and is passed over), and a festival falls on the
 * day whose sunrise is in its tithi (the day the tithi begins when no sunrise is in it). Sankrantis
 * fall on the day the sun enters the sign. Codes are those of app.calendar3.Festival; the monthly
 * vratas use 50000 + the ordinal of app.welroro.UpavasaCalendar * 100 + paksha (1 shukla,
 * 2 krishna) where the vrata is kept in both pakshas, + 0 where it has one day a month; the
 * shraddha days 51810 + day. */

static const char *MONTH_KEY[] = {"chaitra", "vaishakha", "jyeshtha", "ashadha", "shravana",
    "bhadrapada", "ashwina", "kartika", "margashirsha", "pausha", "magha", "phalguna"};

enum { PRATAH, MADHYAHNA, PRADOSHA, NISHITA, MOONRISE, EKADASHI };
typedef struct { int code; char name[48]; int month, tithi, kind; unsigned title; } Fest;

/* Named festivals: code, event name, amanta month, tithi (16-30 krishna paksha), muhurta, title. */
static const struct { int code; const char *name; int month, tithi, kind; unsigned title; } NAMED[] = {
    {209, "ugadi", 1, 1, PRATAH, 0x50AB2001}, {210, "gudi-padwa", 1, 1, PRATAH, 0x50AB200A},
    {212, "chaitra-ghatasthapana", 1, 1, PRATAH, 0x50AB0201}, {214, "matsya-jayanti", 1, 3, MADHYAHNA, 0x50AB0025},
    {228, "rama-navami", 1, 9, MADHYAHNA, 0x50AB1801}, {1209, "parashurama-jayanti", 2, 3, PRADOSHA, 0x50AB1F3A},
    {1210, "akshaya-tritiya", 2, 3, PRATAH, 0x50AB1001}, {1214, "sita-navami", 2, 9, MADHYAHNA, 0x50AB180D},
    {1215, "narasimha-jayanti", 2, 14, PRADOSHA, 0x50AB1F42}, {1216, "kurma-jayanti", 2, 15, PRADOSHA, 0x50AB0025},
    {1217, "buddha-jayanti", 2, 15, PRATAH, 0x50AB1F19}, {1219, "vata-savitri-amavasya", 2, 30, PRATAH, 0x50AB1709},
    {2210, "ganga-dussehra", 3, 10, PRATAH, 0x50AB0025}, {2212, "vata-savitri-purnima", 3, 15, PRATAH, 0x50AB1701},
    {3210, "ashadha-ghatasthapana", 4, 1, PRATAH, 0x50AB0213}, {4209, "hariyali-teeja", 5, 3, PRATAH, 0x50AB2141},
    {4210, "naga-panchami", 5, 5, PRATAH, 0x50AB0141}, {4211, "kalki-jayanti", 5, 6, MADHYAHNA, 0x50AB0025},
    {4214, "raksha-bandhana", 5, 15, MADHYAHNA, 0x50AB0801}, {4220, "krishna-janmashtami", 5, 23, NISHITA, 0x50AB0901},
    {5209, "varaha-jayanti", 6, 3, MADHYAHNA, 0x50AB0025}, {5211, "ganesha-chaturthi", 6, 4, MADHYAHNA, 0x50AB1103},
    {5212, "rishi-panchami", 6, 5, MADHYAHNA, 0x50AB2301}, {5214, "radha-ashtami", 6, 8, MADHYAHNA, 0x50AB3301},
    {5217, "vamana-jayanti", 6, 12, MADHYAHNA, 0x50AB0025}, {5219, "ananta-chaturdashi", 6, 14, PRATAH, 0x50AB1301},
    {6211, "ashwina-ghatasthapana", 7, 1, PRATAH, 0x50AB0225}, {6218, "ashwina-durga-ashtami", 7, 8, PRATAH, 0x50AB0025},
    {6220, "ashwina-durga-navami", 7, 9, PRATAH, 0x50AB0025}, {6238, "vijayadashami", 7, 10, MADHYAHNA, 0x50AB0701},
    {6263, "sharada-purnima", 7, 15, MOONRISE, 0x50AB0C0E}, {6267, "karwa-chautha", 7, 19, MOONRISE, 0x50AB1401},
    {6273, "dhanatrayodashi-kubera-puja", 7, 28, PRADOSHA, 0x50AB0025},
    {6278, "naraka-chaturdashi", 7, 29, PRATAH, 0x50AB2401},
    {6281, "deepavali-lakshmi-puja", 7, 30, PRADOSHA, 0x50AB0A01}, {7209, "govardhana-puja", 8, 1, PRATAH, 0x50AB1E01},
    {7214, "deepavali-bhaiya-dooja", 8, 2, MADHYAHNA, 0x50AB0025}, {7222, "chhath-puja", 8, 6, PRADOSHA, 0x50AB2701},
    {7230, "vaikuntha-chaturdashi", 8, 14, NISHITA, 0x50AB2801}, {8212, "gita-jayanti", 9, 11, PRATAH, 0x50AB5101},
    {8213, "dattatreya-jayanti", 9, 15, PRADOSHA, 0x50AB2E01}, {10210, "magha-ghatasthapana", 11, 1, PRATAH, 0x50AB0025},
    {10218, "vasanta-panchami", 11, 5, PRATAH, 0x50AB1901}, {10220, "ratha-saptami", 11, 7, PRATAH, 0x50AB2D01},
    {10224, "maha-shivaratri", 11, 29, NISHITA, 0x50AB0303}, {11212, "holika-dahana", 12, 15, PRADOSHA, 0x50AB0401},
    {11215, "holi", 12, 16, PRATAH, 0x50AB0025},
};
#define NNAMED (int)(sizeof NAMED / sizeof NAMED[0])

static void put_fest(Fest *f, int *n, int code, const char *name, int month, int tithi, int kind,
                     unsigned title) {
    Fest *e = &f[(*n)++];
    e->code = code;
    snprintf(e->name, sizeof e->name, "%s", name);
    e->month = month;
    e->tithi = tithi;
    e->kind = kind;
    e->title = title;
}

/* The lunar festivals the stand-in can date: the ekadashis (the ISKCON ones for that calendar),
 * sankashtis and purnimas of each month, then the named festivals. */
static int fest_list(Fest *f, const Req *r, int named) {
    static const int purnima[12] = {1, 1, 0, 0, 0, 0, 0, 1, 0, 1, 1, 1};
    int n = 0, iskcon = !strcmp(r->calendar, "iskcon");
    char name[48];
    for (int b = 0; b < 12; b++) {
        snprintf(name, sizeof name, "%s-shukla-%sekadashi", MONTH_KEY[b], iskcon ? "iskcon-" : "");
        put_fest(f, &n, b * 1000 + (iskcon ? 128 : 114), name, b + 1, 11, EKADASHI, 0x50AA0001 + 8 * b + 3 * iskcon);
        snprintf(name, sizeof name, "%s-krishna-%sekadashi", MONTH_KEY[b], iskcon ? "iskcon-" : "");
        put_fest(f, &n, b * 1000 + (iskcon ? 176 : 162), name, b + 1, 26, EKADASHI, 0x50AA0005 + 8 * b + 3 * iskcon);
        if (iskcon || !named) continue;
        snprintf(name, sizeof name, "%s-sankashti", MONTH_KEY[b]);
        put_fest(f, &n, b * 1000 + 159, name, b + 1, 19, MOONRISE, 0x50AC0001 + 9 * b);
        if (purnima[b]) put_fest(f, &n, b * 1000 + 125, "", b + 1, 15, PRATAH, 0x50AB0025);
    }
    for (int i = 0; named && i < NNAMED; i++)
        put_fest(f, &n, NAMED[i].code, NAMED[i].name, NAMED[i].month, NAMED[i].tithi, NAMED[i].kind, NAMED[i].title);
    return n;
}

/* The moment the moon-sun elongation reaches target degrees, starting from jd. */
static double elongation_at(double jd, double target) {
    double t = jd;
    for (int i = 0; i < 30; i++) {
        double d = target - quantity(TITHI, t, 0);
        d -= 360 * floor((d + 180) / 360);
        t += d / 12.19;
        if (fabs(d) < 1e-7) break;
    }
    return t;
}

/* The day number (Julian day of its noon) of the local civil day that holds the moment jd. */
static long civil_day(const Req *r, double jd) { return (long)floor(jd + r->tz / 24 + 0.5); }

static double sunrise_on(const Req *r, long day) {
    Req d = *r;
    caldate(day, &d.y, &d.m, &d.d);
    return riseset(2, dayjd(&d), 1, &d);
}

/* start[k]: the new moon that begins amanta month k + 1 of the Hindu year starting in Gregorian
 * year H; start[12]: the next Chaitra. */
static void year_months(const Req *r, int H, double start[13]) {
    double nm = new_moon(julday(H, 2, 1, 0), 1);
    int k = -1;
    memset(start, 0, 13 * sizeof start[0]);
    for (int i = 0; i < 30 && k <= 12; i++) {
        double next = new_moon(nm + 1, 1), ay = ayanamsha(r, nm);
        int s0 = element(SUNSIGN, nm, ay), month = (s0 + 1) % 12 + 1;
        if (s0 != element(SUNSIGN, next, ay)) {
            if (k < 0 && month == 1) k = 0;
            if (k >= 0 && month == k % 12 + 1) start[k++] = nm;
        }
        nm = next;
    }
}

/* The day of tithi t (1-30, more runs into the next month) of the month starting at the new moon
 * nm; its begin and end moments go to *a and *b when asked for. */
static long tithi_day(const Req *r, double nm, int t, double *a, double *b) {
    double s = elongation_at(nm + (t - 1) * 0.984, fmod((t - 1) * 12.0, 360));
    double e = elongation_at(s + 0.5, fmod(t * 12.0, 360));
    long d = civil_day(r, s);
    double sr = sunrise_on(r, d);
    if (a) *a = s;
    if (b) *b = e;
    if (sr >= s && sr < e) return d;
    return sunrise_on(r, d + 1) < e ? d + 1 : d;
}

/* The moment the sun enters sidereal sign (0 Mesha) in Gregorian year y. */
static double sankranti(const Req *r, int y, int sign) {
    double t = julday(y, 1, 14, 0) + ((sign + 3) % 12) * 30.44;
    for (int i = 0; i < 20; i++) {
        double d = sign * 30.0 - quantity(SUNSIGN, t, ayanamsha(r, t));
        d -= 360 * floor((d + 180) / 360);
        t += d / 0.9856;
    }
    return t;
}

typedef struct { long day; int code; } Occ;
typedef struct { Occ o[1500]; int n; } Occs;

static void occ(Occs *s, long day, int code) {
    if (s->n < (int)(sizeof s->o / sizeof s->o[0])) { s->o[s->n].day = day; s->o[s->n++].code = code; }
}

static int occ_cmp(const void *a, const void *b) {
    const Occ *x = a, *y = b;
    return x->day < y->day ? -1 : x->day > y->day ? 1 : 0;
}

/* Festivals and tithi-coded events of the Hindu years that overlap [from, to]. */
static void lunar_occs(Occs *s, const Req *r, const Fest *f, int n, long from, long to) {
    int y0, m0, d0, y1, m1, d1;
    caldate(from, &y0, &m0, &d0);
    caldate(to, &y1, &m1, &d1);
    for (int H = y0 - 1; H <= y1; H++) {
        double start[13];
        year_months(r, H, start);
        for (int i = 0; i < n; i++) {
            if (!start[f[i].month - 1]) continue;
            long d = tithi_day(r, start[f[i].month - 1], f[i].tithi, NULL, NULL);
            if (d >= from && d <= to) occ(s, d, f[i].code);
        }
    }
}

static void sankranti_occs(Occs *s, const Req *r, long from, long to) {
    int y0, y1, m, d;
    caldate(from, &y0, &m, &d);
    caldate(to, &y1, &m, &d);
    for (int y = y0; y <= y1; y++)
        for (int sign = 0; sign < 12; sign++) {
            long day = civil_day(r, sankranti(r, y, sign));
            if (day >= from && day <= to) occ(s, day, (13 + sign) * 1000 + 108);
        }
}

/* The user's own lunar events: bitmap key 0xEC00 | tithi << 4 | month, counted as the regional
 * date counts them: under the purnimanta school tithi 1 to 15 is the dark half that opens the month
 * (the dark half of the amanta month before). */
static void personal_occs(Occs *s, const Req *r, long from, long to) {
    Fest f[64];
    int n = 0, purn = strstr(r->school, "purnimanta") != NULL;
    char buf[400], *save;
    snprintf(buf, sizeof buf, "%s", r->personal);
    for (char *t = strtok_r(buf, ",", &save); t && n < 64; t = strtok_r(NULL, ",", &save)) {
        long k = atol(t);
        int tithi = (int)((k - 0xEC00) >> 4), month = (int)(k & 15);
        if (tithi < 1 || tithi > 30 || month < 1 || month > 12) continue;
        if (purn && tithi <= 15) month = (month + 10) % 12 + 1;
        if (purn) tithi = tithi <= 15 ? tithi + 15 : tithi - 15;
        put_fest(f, &n, (int)k, "", month, tithi, PRATAH, 0);
    }
    lunar_occs(s, r, f, n, from, to);
}

static void date_str(long day, char *out, size_t n) {
    int y, m, d;
    caldate(day, &y, &m, &d);
    snprintf(out, n, "%02d/%02d/%04d", d, m, y);
}

static int muhurta_window(const Req *r, int kind, long day, char *out, size_t n);

/* "dd/MM/yyyy|code,code[|muhurta]" rows, one per day, in date order; the muhurta of the given
 * kind (none for -1). */
static void day_rows(Out *o, Occs *s, const Req *r, int kind) {
    char line[2048], date[16], muhurta[200];
    qsort(s->o, s->n, sizeof s->o[0], occ_cmp);
    for (int i = 0; i < s->n;) {
        int j = i;
        date_str(s->o[i].day, date, sizeof date);
        int len = snprintf(line, sizeof line, "%s|", date);
        for (; j < s->n && s->o[j].day == s->o[i].day; j++)
            len += snprintf(line + len, sizeof line - len, "%s%d", j > i ? "," : "", s->o[j].code);
        if (kind >= 0 && muhurta_window(r, kind, s->o[i].day, muhurta, sizeof muhurta))
            snprintf(line + len, sizeof line - len, "|%s", muhurta);
        add(o, "%s", line);
        i = j;
    }
}

static long jdn(int y, int m, int d) { return (long)julday(y, m, d, 12); }

/* Regional calendars add their new years and harvest days, which follow the sankrantis. */
static void regional_occs(Occs *s, const Req *r, long from, long to) {
    static const struct { const char *cal; int sign, offset, code; } EXTRA[] = {
        {"tamil", 0, 0, 13212}, {"tamil", 9, -1, 22209}, {"tamil", 9, 0, 22210}, {"tamil", 9, 1, 22211},
        {"malayalam", 0, 0, 13213}, {"malayalam", 4, 0, 17237}, {"bengali", 0, 0, 13217},
        {"oriya", 0, 0, 13218}, {"assamese", 9, 0, 22216}};
    int y0, y1, m, d;
    caldate(from, &y0, &m, &d);
    caldate(to, &y1, &m, &d);
    for (int y = y0; y <= y1; y++)
        for (int i = 0; i < (int)(sizeof EXTRA / sizeof EXTRA[0]); i++) {
            if (strcmp(r->calendar, EXTRA[i].cal)) continue;
            long day = civil_day(r, sankranti(r, y, EXTRA[i].sign)) + EXTRA[i].offset;
            if (day >= from && day <= to) occ(s, day, EXTRA[i].code);
        }
}

/* The yearly festival list (yearly-events-collection) and the regional calendars (yearly-events
 * with a calendar). */
static void year_festivals(Out *o, const Req *r, long from, long to, int regional) {
    static Occs s;
    Fest f[200];
    int n = fest_list(f, r, 1);
    s.n = 0;
    lunar_occs(&s, r, f, n, from, to);
    if (strcmp(r->calendar, "iskcon")) sankranti_occs(&s, r, from, to);
    if (regional) regional_occs(&s, r, from, to);
    personal_occs(&s, r, from, to);
    day_rows(o, &s, r, -1);
}

/* The vrata lists (yearly-events with an upavasa-calendar). */
static void vrata_days(Out *o, const Req *r, long from, long to) {
    static const struct { const char *key; int ordinal, tithi[2], kind; } MONTHLY[] = {
        {"pradosha", 2, {13, 28}, PRADOSHA}, {"vinayaka", 4, {4, 0}, MADHYAHNA},
        {"kalashtami", 6, {0, 23}, -1}, {"durgashtami", 7, {8, 0}, -1}, {"shivaratri", 8, {0, 29}, NISHITA},
        {"satyanarayana", 9, {15, 0}, -1}, {"purnima-upavasa", 10, {15, 0}, -1},
        {"darsha-amavasya", 11, {0, 30}, -1}, {"purnima", 12, {15, 0}, -1}, {"amavasya", 13, {0, 30}, -1},
        {"skanda-shashthi", 16, {6, 0}, -1}, {"chandra-darshana", 17, {1, 0}, -1},
        {"janmashtami", 24, {0, 23}, NISHITA}};
    static const int DASHAVATARA[] = {214, 1216, 5209, 1215, 5217, 1209, 228, 4220, 4211};
    static Occs s;
    Fest f[200];
    int n = 0, kind = -1;
    const char *u = r->upavasa;
    s.n = 0;
    if (!strcmp(u, "ekadashi")) {
        n = fest_list(f, r, 0);
    } else if (!strcmp(u, "sankashti")) {
        for (int b = 0; b < 12; b++) put_fest(f, &n, b * 1000 + 159, "", b + 1, 19, MOONRISE, 0);
        kind = MOONRISE;
    } else if (!strcmp(u, "sankranti")) {
        sankranti_occs(&s, r, from, to);
    } else if (!strcmp(u, "pitru-paksha")) {
        for (int i = 0; i < 16; i++) put_fest(f, &n, 51810 + i, "", 6, 15 + i, PRATAH, 0);
    } else if (!strcmp(u, "dashavatara")) {
        Fest all[200];
        int na = fest_list(all, r, 1);
        for (int i = 0; i < na; i++)
            for (int k = 0; k < 9; k++) if (all[i].code == DASHAVATARA[k]) f[n++] = all[i];
    } else if (!strcmp(u, "rohini") || !strcmp(u, "karthikai")) {
        int star = u[0] == 'r' ? 3 : 2, code = u[0] == 'r' ? 51400 : 51500;
        for (long d = from; d <= to; d++) {
            double sr = sunrise_on(r, d);
            if (sr && element(NAKSHATRA, sr, ayanamsha(r, sr)) == star) occ(&s, d, code);
        }
    } else if (!strncmp(u, "shravana-", 9)) {
        int weekday = u[9] == 's' ? 1 : 2, code = u[9] == 's' ? 52100 : 52200;
        int y0, m, d;
        caldate(from, &y0, &m, &d);
        for (int H = y0 - 1; H <= y0; H++) {
            double start[13];
            year_months(r, H, start);
            if (!start[4] || !start[5]) continue;
            for (long day = civil_day(r, start[4]) + 1; day <= civil_day(r, start[5]); day++)
                if ((day + 1) % 7 == weekday && day >= from && day <= to) occ(&s, day, code);
        }
    } else {
        for (int i = 0; i < (int)(sizeof MONTHLY / sizeof MONTHLY[0]); i++) {
            if (strcmp(u, MONTHLY[i].key)) continue;
            kind = MONTHLY[i].kind;
            for (int b = 0; b < 12; b++)
                for (int p = 0; p < 2; p++)
                    if (MONTHLY[i].tithi[p])
                        put_fest(f, &n, 50000 + MONTHLY[i].ordinal * 100
                                 + (MONTHLY[i].tithi[0] && MONTHLY[i].tithi[1] ? p + 1 : 0), "", b + 1,
                                 MONTHLY[i].tithi[p], PRATAH, 0);
        }
    }
    lunar_occs(&s, r, f, n, from, to);
    day_rows(o, &s, r, kind);
}

/* The group calendars (group-events): one "day|dd/MM/yyyy|subtitle|codes" row per day, the first
 * `pad` rows before the group's first day; the subtitle is the tithi (1-30) at the day's sunrise. */
static void group_days(Out *o, const Req *r) {
    static const struct { const char *key; int month, tithi, days, pad; int code[16]; } GROUP[] = {
        {"chaitra-navratri", 1, 1, 9, 0, {212, 0, 0, 0, 0, 0, 0, 0, 228}},
        {"ashadha-navratri", 4, 1, 9, 0, {3210, 0, 0, 0, 0, 0, 0, 3212, 3214}},
        {"ashwina-navratri", 7, 1, 10, 2, {6211, 0, 0, 0, 0, 0, 0, 6218, 6220, 6238}},
        {"magha-navratri", 11, 1, 9, 0, {10210, 0, 0, 0, 10218, 0, 0, 10212, 10214}},
        {"dasara", 7, 1, 10, 0, {6211, 0, 0, 0, 0, 0, 0, 6218, 6220, 6238}},
        {"deepavali", 7, 28, 5, 0, {6273, 6278, 6281, 7209, 7214}},
        {"durga-puja", 7, 6, 5, 2, {6224, 6227, 6232, 6233, 6237}},
        {"saraswati-puja", 7, 7, 4, 0, {6214, 6215, 6230, 6231}},
        {"chhath-puja", 8, 4, 4, 0, {0, 0, 7222, 0}},
        {"shraddha", 6, 15, 16, 0, {51810, 51811, 51812, 51813, 51814, 51815, 51816, 51817, 51818,
                                    51819, 51820, 51821, 51822, 51823, 51824, 51825}}};
    char date[16], codes[256];
    long first = 0;
    int days = 0, pad = 0;
    static Occs s;
    s.n = 0;
    if (!strcmp(r->groupcal, "makara-sankranti") || !strcmp(r->groupcal, "onam")) {
        long d = civil_day(r, sankranti(r, r->y, r->groupcal[0] == 'm' ? 9 : 4));
        if (r->groupcal[0] == 'm') {
            static const int MAKARA[] = {22209, 22108, 22211, 22212};
            first = d - 1;
            days = 4;
            for (int i = 0; i < 4; i++) occ(&s, first + i, MAKARA[i]);
            occ(&s, d, 22210);
        } else {
            /* Thiruvonam: the day of Chingam (sun in Simha) whose sunrise is in Shravana. */
            for (long t = d; t < d + 31; t++) {
                double sr = sunrise_on(r, t);
                if (sr && element(NAKSHATRA, sr, ayanamsha(r, sr)) == 21) { first = t - 9; break; }
            }
            days = first ? 10 : 0;
            occ(&s, first + 9, 17219);
            occ(&s, first + 9, 17232);
        }
    } else {
        for (int g = 0; g < (int)(sizeof GROUP / sizeof GROUP[0]); g++) {
            if (strcmp(r->groupcal, GROUP[g].key)) continue;
            double start[13];
            year_months(r, r->y, start);
            double nm = start[GROUP[g].month - 1];
            if (!nm) break;
            first = tithi_day(r, nm, GROUP[g].tithi, NULL, NULL);
            days = GROUP[g].days;
            pad = GROUP[g].pad;
            for (int i = 0; i < days; i++)
                if (GROUP[g].code[i]) occ(&s, tithi_day(r, nm, GROUP[g].tithi + i, NULL, NULL), GROUP[g].code[i]);
        }
    }
    for (int i = -pad; i < days; i++) {
        int len = 0;
        codes[0] = 0;
        for (int k = 0; k < s.n; k++)
            if (s.o[k].day == first + i)
                len += snprintf(codes + len, sizeof codes - len, "%s%d", len ? "," : "", s.o[k].code);
        double sr = sunrise_on(r, first + i);
        date_str(first + i, date, sizeof date);
        add(o, "%d|%s|%d|%s", i + 1, date, sr ? element(TITHI, sr, 0) + 1 : 0, codes);
    }
}

/* A muhurta window of the festival day: madhyahna (the middle fifth of the daytime), pradosha
 * (the first fifth of the night), nishita (the eighth of the fifteen night muhurtas), the morning
 * (the first fifth of the daytime); the moonrise moment. */
static int muhurta_window(const Req *r, int kind, long day, char *out, size_t n) {
    double sr = sunrise_on(r, day), ss, next, a, b;
    Req d = *r;
    caldate(day, &d.y, &d.m, &d.d);
    ss = riseset(2, sr ? sr : dayjd(&d), 0, &d);
    next = sunrise_on(r, day + 1);
    if (!sr || !ss || !next) return 0;
    switch (kind) {
        case MADHYAHNA: a = sr + 2 * (ss - sr) / 5; b = sr + 3 * (ss - sr) / 5; break;
        case PRADOSHA: a = ss; b = ss + (next - ss) / 5; break;
        case NISHITA: a = ss + 7 * (next - ss) / 15; b = ss + 8 * (next - ss) / 15; break;
        case MOONRISE:
            a = riseset(3, dayjd(&d), 1, &d);
            if (!a) return 0;
            fmt(&d, a, out, n);
            return 1;
        default: a = sr; b = sr + (ss - sr) / 5; break;
    }
    window(&d, a, b, out, n);
    return 1;
}

/* The rows DorrotecMatchData.parseRows reads for an event page: 1 the dated title, 3 the muhurta,
 * 4 its duration, 26 the parana (ekadashi), 51/52 the tithi begin and end. */
static void event_details(Out *o, const Req *r) {
    Req g = *r;
    Fest f[200];
    Fest e;
    int n = fest_list(f, r, 1), found = 0;
    double start[13], a, b;
    char date[16], text[200];
    static const unsigned MUHURTA_CODE[] = {0x50AB0006, 0x50AB0008, 0x50AB000D, 0x50AB000E, 0x50AB0001, 0x50AB0006};
    if (!strcmp(r->datetype, "lunar") || !strcmp(r->datetype, "solar")) {
        /* A date of app.welroro.FestivalEvents, "day/month/year" in the era of its calendar
         * (Vikram samvat when none is named): a tithi of an amanta month, or a day of a solar
         * month (1 Mesha); titled by the page. */
        static const struct { const char *cal; int offset; } ERA[] = {
            {"", 57}, {"hindu", 57}, {"gujarati", 57}, {"telugu", -78}, {"kannada", -78},
            {"marathi", -78}, {"tamil", -78}, {"jain", 527}, {"malayalam", -824}, {"bengali", -593},
            {"assamese", -593}, {"oriya", -592}, {"iskcon", -1486}};
        for (int i = 0; i < (int)(sizeof ERA / sizeof ERA[0]); i++)
            if (!strcmp(r->calendar, ERA[i].cal)) g.y = r->y - ERA[i].offset;
        if (r->datetype[0] == 's') {
            int sign = (r->m + 11) % 12;
            int y = g.y + (sign >= 9 || (!strcmp(r->calendar, "malayalam") && sign < 4));
            long day = civil_day(r, sankranti(r, y, sign)) + r->d - 1;
            date_str(day, date, sizeof date);
            add(o, "1|0x%08X;%s", 0x50AB0100u, date);
            return;
        }
        put_fest(&e, &found, 0, "", r->m, r->d, MADHYAHNA, 0x50AB0100);
        r = &g;
    } else {
        for (int i = 0; i < n && !found; i++)
            if (f[i].name[0] && !strcmp(f[i].name, r->event)) { e = f[i]; found = 1; }
        for (int s = 0; s < 12 && !found; s++) {
            static const char *SIGN[] = {"mesha", "vrishabha", "mithuna", "karka", "simha", "kanya",
                                         "tula", "vrishchika", "dhanu", "makara", "kumbha", "meena"};
            char key[48];
            snprintf(key, sizeof key, "%s-sankranti", SIGN[s]);
            if (strcmp(key, r->event)) continue;
            double t = sankranti(r, r->y, s);
            Req d = *r;
            caldate(civil_day(r, t), &d.y, &d.m, &d.d);
            date_str(civil_day(r, t), date, sizeof date);
            add(o, "1|0x%08X;%s", 0x100A0001u + 0x20u * s, date);
            fmt(&d, t, text, sizeof text);
            add(o, "3|0x%08X;%s", 0x50AB0025u, text);
            return;
        }
    }
    if (!found || e.month < 1 || e.month > 12 || e.tithi < 1 || e.tithi > 30) return;
    year_months(r, r->y, start);
    if (!start[e.month - 1]) return;
    long day = tithi_day(r, start[e.month - 1], e.tithi, &a, &b);
    Req d = *r;
    caldate(day, &d.y, &d.m, &d.d);
    date_str(day, date, sizeof date);
    add(o, "1|0x%08X;%s", e.title, date);
    /* The festival's own label (app.calendar.strings.EventStringTable) for the muhurta computed
     * here, where its block has one; else the generic label of the kind. */
    static const struct { int code; unsigned label; } OWN[] = {
        {228, 0x50AB1803}, {1214, 0x50AB180F}, {5211, 0x50AB1102}, {5212, 0x50AB2305},
        {1210, 0x50AB1003}, {4220, 0x50AB0904}, {6263, 0x50AB0C10}, {6267, 0x50AB1404},
        {6281, 0x50AB0A05}, {7209, 0x50AB1E03}, {7230, 0x50AB2803}, {10224, 0x50AB0302}};
    unsigned label = MUHURTA_CODE[e.kind];
    for (int i = 0; i < (int)(sizeof OWN / sizeof OWN[0]); i++)
        if (OWN[i].code == e.code) label = OWN[i].label;
    if (muhurta_window(r, e.kind, day, text, sizeof text)) {
        add(o, "3|0x%08X;%s", label, text);
        if (e.kind != MOONRISE) {
            double sr = sunrise_on(r, day), next = sunrise_on(r, day + 1), ss = riseset(2, sr, 0, &d);
            double len = e.kind == NISHITA ? (next - ss) / 15 : e.kind == PRADOSHA ? (next - ss) / 5 : (ss - sr) / 5;
            duration(len, text, sizeof text);
            add(o, "4|0x%08X;%s", 0x20BB000Au, text);
        }
    }
    if (e.kind == EKADASHI) {
        /* Parana: the next morning, from sunrise for a fifth of the daytime. */
        if (muhurta_window(r, PRATAH, day + 1, text, sizeof text))
            add(o, "26|0x%08X;%s", e.title + 0x120u, text);
    }
    /* 77: the page of a related festival (its link title, from app.calendar3.FestivalLinkTable)
     * and its date. */
    static const struct { int code; unsigned tag; int related; } RELATED[] = {
        {228, 0x50AB1806, 1214}, {1214, 0x50AB1812, 228}, {1219, 0x50AB170C, 2212},
        {2212, 0x50AB1704, 1219}, {11212, 0x50AB0409, 11215}, {11215, 0x50AB0412, 11212},
        {8212, 0x50AB5104, 8114}};
    for (int i = 0; i < (int)(sizeof RELATED / sizeof RELATED[0]); i++) {
        if (RELATED[i].code != e.code) continue;
        for (int k = 0; k < n; k++) {
            if (f[k].code != RELATED[i].related || !start[f[k].month - 1]) continue;
            date_str(tithi_day(r, start[f[k].month - 1], f[k].tithi, NULL, NULL), text, sizeof text);
            add(o, "77|0x%08X;%s", RELATED[i].tag, text);
        }
    }
    int t = (e.tithi - 1) % 15 + 1;
    unsigned code = e.tithi == 30 ? 0x5000001Fu : 0x50000001u + 2 * (t - 1);
    fmt(&d, a, text, sizeof text);
    add(o, "51|0x%08X;%s", code, text);
    fmt(&d, b, text, sizeof text);
    add(o, "52|0x%08X;%s", code + 1, text);
}

/* upcoming-events: the next festivals from the request's day, "dd/MM/yyyy|code|days from today". */
static void upcoming(Out *o, const Req *r) {
    static Occs s;
    Fest f[200];
    char date[16];
    long today = jdn(r->y, r->m, r->d);
    int n = fest_list(f, r, 1);
    s.n = 0;
    lunar_occs(&s, r, f, n, today, today + 60);
    sankranti_occs(&s, r, today, today + 60);
    personal_occs(&s, r, today, today + 60);
    qsort(s.o, s.n, sizeof s.o[0], occ_cmp);
    for (int i = 0; i < s.n && i < 12; i++) {
        date_str(s.o[i].day, date, sizeof date);
        add(o, "%s|%d|%ld", date, s.o[i].code, s.o[i].day - today);
    }
}

/* The month grid's events: day rows for the six weeks from the Sunday on or before the 1st. */
static void padded_month_festivals(Out *o, const Req *r) {
    long first = jdn(r->y, r->m, 1);
    first -= (first + 1) % 7;
    year_festivals(o, r, first, first + 41, 0);
}

/* The daily panchang's festivals (0x30BB003E): the codes of the request's day, when it has any. */
static void day_festival_row(Out *o, const Req *r) {
    static Occs s;
    Fest f[200];
    char line[1024];
    long day = jdn(r->y, r->m, r->d);
    int n = fest_list(f, r, 1), len = 0;
    s.n = 0;
    lunar_occs(&s, r, f, n, day, day);
    if (strcmp(r->calendar, "iskcon")) sankranti_occs(&s, r, day, day);
    for (int i = 0; i < s.n && len < (int)sizeof line - 12; i++)
        len += snprintf(line + len, sizeof line - len, "%s%d", len ? "," : "", s.o[i].code);
    if (len) add(o, "0x30BB003E=%s", line);
}

static void events(Out *o, const Req *r) {
    long from = jdn(r->y, 1, 1), to = jdn(r->y, 12, 31);
    if (!strcmp(r->name, "yearly-events-collection")) year_festivals(o, r, from, to, 0);
    else if (!strcmp(r->name, "yearly-events") && r->upavasa[0]) vrata_days(o, r, from, to);
    else if (!strcmp(r->name, "yearly-events")) year_festivals(o, r, from, to, 1);
    else if (!strcmp(r->name, "group-events")) group_days(o, r);
    else if (!strcmp(r->name, "padded-monthly-events")) padded_month_festivals(o, r);
    else if (!strcmp(r->name, "event-details")) event_details(o, r);
    else if (!strcmp(r->name, "upcoming-events")) upcoming(o, r);
    /* daily-events-collection: the request's day as one "dd/MM/yyyy|code,code" row, when it has events. */
    else if (!strcmp(r->name, "daily-events-collection")) year_festivals(o, r, jdn(r->y, r->m, r->d), jdn(r->y, r->m, r->d), 0);
}

/* ---- JNI --------------------------------------------------------------------------------------- */

static jobjectArray answer(JNIEnv *env, jstring request, void (*service)(Out *, const Req *),
                           const char *group) {
    const char *q = (*env)->GetStringUTFChars(env, request, NULL);
    Req r;
    Out o = {0};
    parse(q, 0, &r);
    parse(q, 1, &match_second);
    (*env)->ReleaseStringUTFChars(env, request, q);
    if (service && (!group || !strcmp(r.group, group))) service(&o, &r);
    jobjectArray rows = (*env)->NewObjectArray(env, o.n, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < o.n; i++) {
        jstring s = (*env)->NewStringUTF(env, o.row[i]);
        (*env)->SetObjectArrayElement(env, rows, i, s);
        (*env)->DeleteLocalRef(env, s);
        free(o.row[i]);
    }
    free(o.row);
    return rows;
}

#define NATIVE(name) JNIEXPORT jobjectArray JNICALL \
    Java_com_jalrovio_libdrikastro_jni_DaNativeInterface_##name(JNIEnv *env, jobject self, jstring q)

NATIVE(getLanvomexData) { (void)self; return answer(env, q, lanvomex, "lanvomex"); }
NATIVE(getMuhurtaData) { (void)self; return answer(env, q, muhurta, "muhurta"); }
NATIVE(getPlanetaryData) { (void)self; return answer(env, q, planetary, "planetary"); }
NATIVE(getJyotishaData) { (void)self; return answer(env, q, jyotisha, "jyotisha"); }
NATIVE(getEventDetails) { (void)self; return answer(env, q, events, "events"); }
