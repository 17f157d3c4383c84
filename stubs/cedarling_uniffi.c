/*
 * Stand-in for the native library cedarling_uniffi, built by the Maven build into
 * target/native/libcedarling_uniffi.so so that the Kotlin bindings can run and be tested here.
 * It is not the real policy engine: it keeps the contract of shared/DESIGN.md (wire format,
 * handles, call status, checksums) and evaluates the small rule format of its JSON config.
 * JWT signatures are not checked, nothing goes over the network, no policy language is parsed.
 */
#include <ctype.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <time.h>

typedef struct { int64_t capacity, len; uint8_t *data; } RustBuffer;
typedef struct { int32_t len; const uint8_t *data; } ForeignBytes;
typedef struct { int8_t code; RustBuffer error_buf; } Status;

/* ---- growing byte buffers and the wire format ---- */

typedef struct { uint8_t *p; size_t len, cap; } Buf;

static void put(Buf *b, const void *d, size_t n) {
    if (!b->p || b->len + n > b->cap) {
        b->cap = (b->len + n) * 2 + 16;
        b->p = realloc(b->p, b->cap);
    }
    memcpy(b->p + b->len, d, n);
    b->len += n;
}

static void put_be(Buf *b, uint64_t v, int n) {
    uint8_t t[8];
    for (int i = 0; i < n; i++) t[i] = (uint8_t)(v >> (8 * (n - 1 - i)));
    put(b, t, n);
}

static void put_str(Buf *b, const char *s) {
    put_be(b, strlen(s), 4);
    put(b, s, strlen(s));
}

static void puts_raw(Buf *b, const char *s) { put(b, s, strlen(s)); }

static RustBuffer to_rb(Buf *b) {
    put(b, "", 0);
    return (RustBuffer){(int64_t)b->cap, (int64_t)b->len, b->p};
}

/* Reads a buffer argument; the buffer is the callee's and is freed by rd_done. */
typedef struct { uint8_t *p; size_t len, pos; } Rd;

static Rd rd(RustBuffer b) { return (Rd){b.data, (size_t)b.len, 0}; }
static void rd_done(Rd *r) { free(r->p); }

static uint64_t get_be(Rd *r, int n) {
    uint64_t v = 0;
    for (int i = 0; i < n && r->pos < r->len; i++) v = v << 8 | r->p[r->pos++];
    return v;
}

static char *get_str(Rd *r) {
    size_t n = get_be(r, 4);
    if (n > r->len - r->pos) n = r->len - r->pos;
    char *s = malloc(n + 1);
    memcpy(s, r->p + r->pos, n);
    s[n] = 0;
    r->pos += n;
    return s;
}

/* A top-level String argument: raw UTF-8. */
static char *arg_str(RustBuffer b) {
    char *s = malloc(b.len + 1);
    memcpy(s, b.data, b.len);
    s[b.len] = 0;
    free(b.data);
    return s;
}

static char *fmt(const char *f, ...) {
    va_list a, b;
    va_start(a, f);
    va_copy(b, a);
    int n = vsnprintf(NULL, 0, f, a);
    char *s = malloc(n + 1);
    vsnprintf(s, n + 1, f, b);
    va_end(a);
    va_end(b);
    return s;
}

/* Status 1 with an error of variant tag and its message (none when msg is NULL); status 2 with a
 * raw message. */
static void fail(Status *st, int code, int tag, const char *msg) {
    Buf b = {0};
    if (code == 1) {
        put_be(&b, tag, 4);
        if (msg) put_str(&b, msg);
    } else {
        puts_raw(&b, msg);
    }
    st->code = code;
    st->error_buf = to_rb(&b);
}

static int blank(const char *s) {
    while (*s && isspace((unsigned char)*s)) s++;
    return !*s;
}

static double now_real(void) {
    struct timespec t;
    clock_gettime(CLOCK_REALTIME, &t);
    return t.tv_sec + t.tv_nsec / 1e9;
}

static double now_mono(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec + t.tv_nsec / 1e9;
}

static void rfc3339(double t, char out[32]) {
    time_t s = (time_t)t;
    struct tm tm;
    gmtime_r(&s, &tm);
    strftime(out, 32, "%Y-%m-%dT%H:%M:%SZ", &tm);
}

static uint64_t mix(uint64_t x) {
    x += 0x9e3779b97f4a7c15ULL;
    x = (x ^ x >> 30) * 0xbf58476d1ce4e5b9ULL;
    x = (x ^ x >> 27) * 0x94d049bb133111ebULL;
    return x ^ x >> 31;
}

/* A new UUID-shaped id for each request, batch and log entry. */
static void new_id(char out[40]) {
    static uint64_t seq;
    static uint64_t seed;
    if (!seed) seed = (uint64_t)(now_real() * 1e6);
    uint64_t a = mix(__atomic_add_fetch(&seq, 1, __ATOMIC_SEQ_CST) ^ seed), b = mix(a);
    snprintf(out, 40, "%08x-%04x-4%03x-%04x-%012llx", (unsigned)(a >> 32), (unsigned)(a >> 16 & 0xffff),
             (unsigned)(a & 0xfff), (unsigned)(0x8000 | (b >> 48 & 0x3fff)),
             (unsigned long long)(b & 0xffffffffffffULL));
}

/* ---- JSON ---- */

enum { J_NULL, J_BOOL, J_NUM, J_STR, J_ARR, J_OBJ };
static const char *KINDS[] = {"null", "bool", "number", "string", "array", "object"};

typedef struct Json {
    int t, n;        /* kind; number of kids */
    double num;      /* number, or 1/0 for a bool */
    char *s;         /* string, or a number's text */
    struct Json **kids;
    char **keys;     /* object keys, parallel to kids */
} Json;

static void json_free(Json *j) {
    if (!j) return;
    for (int i = 0; i < j->n; i++) {
        json_free(j->kids[i]);
        if (j->keys) free(j->keys[i]);
    }
    free(j->kids);
    free(j->keys);
    free(j->s);
    free(j);
}

static void ws(const char **p) {
    while (isspace((unsigned char)**p)) (*p)++;
}

static void put_utf8(Buf *b, unsigned c) {
    uint8_t t[4];
    int n = c < 0x80 ? 1 : c < 0x800 ? 2 : c < 0x10000 ? 3 : 4;
    if (n == 1) t[0] = c;
    else {
        for (int i = n - 1; i > 0; i--, c >>= 6) t[i] = 0x80 | (c & 0x3f);
        t[0] = (uint8_t)((0xf00 >> n) | c);
    }
    put(b, t, n);
}

static char *parse_str(const char **p) {
    Buf b = {0};
    for ((*p)++; **p != '"'; (*p)++) {
        unsigned char ch = **p;
        if (!ch || ch < 0x20) goto bad;
        if (ch != '\\') {
            put(&b, &ch, 1);
            continue;
        }
        const char *esc = "\"\\/bfnrt", *to = "\"\\/\b\f\n\r\t", *at = strchr(esc, *++*p);
        if (**p && at) {
            put(&b, to + (at - esc), 1);
        } else if (**p == 'u') {
            unsigned c;
            if (sscanf(*p + 1, "%4x", &c) != 1) goto bad;
            *p += 4;
            if (c >= 0xd800 && c < 0xdc00 && (*p)[1] == '\\' && (*p)[2] == 'u') {
                unsigned lo;
                if (sscanf(*p + 3, "%4x", &lo) == 1 && lo >= 0xdc00 && lo < 0xe000) {
                    c = 0x10000 + ((c - 0xd800) << 10) + (lo - 0xdc00);
                    *p += 6;
                }
            }
            put_utf8(&b, c);
        } else goto bad;
    }
    (*p)++;
    put(&b, "", 1);
    return (char *)b.p;
bad:
    free(b.p);
    return NULL;
}

static void json_add(Json *o, char *key, Json *v) {
    o->kids = realloc(o->kids, (o->n + 1) * sizeof *o->kids);
    if (o->t == J_OBJ) {
        o->keys = realloc(o->keys, (o->n + 1) * sizeof *o->keys);
        o->keys[o->n] = key;
    }
    o->kids[o->n++] = v;
}

static Json *parse_val(const char **p, int depth) {
    ws(p);
    Json *j = calloc(1, sizeof *j);
    char c = **p;
    if (depth > 200) goto bad;
    if (c == '{' || c == '[') {
        j->t = c == '{' ? J_OBJ : J_ARR;
        (*p)++;
        ws(p);
        if (**p == (c == '{' ? '}' : ']')) {
            (*p)++;
            return j;
        }
        for (;;) {
            char *key = NULL;
            if (j->t == J_OBJ) {
                ws(p);
                if (**p != '"' || !(key = parse_str(p))) goto bad;
                ws(p);
                if (*(*p)++ != ':') {
                    free(key);
                    goto bad;
                }
            }
            Json *v = parse_val(p, depth + 1);
            if (!v) {
                free(key);
                goto bad;
            }
            json_add(j, key, v);
            ws(p);
            if (**p == ',') (*p)++;
            else if (**p == (c == '{' ? '}' : ']')) {
                (*p)++;
                return j;
            } else goto bad;
        }
    }
    if (c == '"') {
        j->t = J_STR;
        if ((j->s = parse_str(p))) return j;
        goto bad;
    }
    const char *lits[] = {"null", "false", "true"};
    for (int i = 0; i < 3; i++) {
        if (!strncmp(*p, lits[i], strlen(lits[i]))) {
            *p += strlen(lits[i]);
            j->t = i ? J_BOOL : J_NULL;
            j->num = i == 2;
            return j;
        }
    }
    if (c == '-' || isdigit((unsigned char)c)) {
        char *end;
        j->t = J_NUM;
        j->num = strtod(*p, &end);
        j->s = fmt("%.*s", (int)(end - *p), *p);
        *p = end;
        return j;
    }
bad:
    json_free(j);
    return NULL;
}

/* The whole text must be one JSON value; NULL otherwise. */
static Json *json_parse(const char *s) {
    Json *j = parse_val(&s, 0);
    ws(&s);
    if (j && *s) {
        json_free(j);
        return NULL;
    }
    return j;
}

static Json *json_get(const Json *o, const char *key) {
    for (int i = 0; o && o->t == J_OBJ && i < o->n; i++)
        if (!strcmp(o->keys[i], key)) return o->kids[i];
    return NULL;
}

static const char *json_str(const Json *o, const char *key) {
    Json *v = json_get(o, key);
    return v && v->t == J_STR ? v->s : NULL;
}

static int json_eq(const Json *a, const Json *b) {
    if (a->t != b->t) return 0;
    if (a->t == J_STR) return !strcmp(a->s, b->s);
    if (a->t < J_STR) return a->num == b->num;
    if (a->n != b->n) return 0;
    for (int i = 0; i < a->n; i++) {
        const Json *other = a->t == J_ARR ? b->kids[i] : json_get(b, a->keys[i]);
        if (!other || !json_eq(a->kids[i], other)) return 0;
    }
    return 1;
}

static void jstr(Buf *b, const char *s) {
    put(b, "\"", 1);
    for (; *s; s++) {
        if (*s == '"' || *s == '\\') {
            put(b, "\\", 1);
            put(b, s, 1);
        } else if ((unsigned char)*s < 0x20) {
            char e[8];
            snprintf(e, sizeof e, "\\u%04x", *s);
            puts_raw(b, e);
        } else put(b, s, 1);
    }
    put(b, "\"", 1);
}

/* Writes j as compact JSON; an object's key "skip" is left out. */
static void json_write(Buf *b, const Json *j, const char *skip) {
    if (j->t == J_NULL || j->t == J_BOOL) puts_raw(b, j->t == J_NULL ? "null" : j->num ? "true" : "false");
    else if (j->t == J_NUM) puts_raw(b, j->s);
    else if (j->t == J_STR) jstr(b, j->s);
    else {
        put(b, j->t == J_OBJ ? "{" : "[", 1);
        for (int i = 0, first = 1; i < j->n; i++) {
            if (j->t == J_OBJ && skip && !strcmp(j->keys[i], skip)) continue;
            if (!first) put(b, ",", 1);
            first = 0;
            if (j->t == J_OBJ) {
                jstr(b, j->keys[i]);
                put(b, ":", 1);
            }
            json_write(b, j->kids[i], NULL);
        }
        put(b, j->t == J_OBJ ? "}" : "]", 1);
    }
}

/* ---- handles: each names one reference to an object ---- */

enum { K_CED = 1, K_ENT = 2 };
typedef struct { int kind, refs; } Obj;
typedef struct { int64_t h; Obj *o; } Slot;

static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static Slot *slots;
static int n_slots;
static int64_t next_handle = 1;

static void obj_destroy(Obj *o);

static int64_t handle_new(Obj *o) {
    pthread_mutex_lock(&mu);
    slots = realloc(slots, (n_slots + 1) * sizeof *slots);
    int64_t h = next_handle++;
    slots[n_slots++] = (Slot){h, o};
    pthread_mutex_unlock(&mu);
    return h;
}

static int find_slot(int64_t h, int kind) {
    for (int i = 0; i < n_slots; i++)
        if (slots[i].h == h && slots[i].o->kind == kind) return i;
    return -1;
}

/* Removes the handle and hands its reference to the caller; NULL for an unknown handle. */
static Obj *take(int64_t h, int kind) {
    pthread_mutex_lock(&mu);
    int i = find_slot(h, kind);
    Obj *o = i < 0 ? NULL : slots[i].o;
    if (o) slots[i] = slots[--n_slots];
    pthread_mutex_unlock(&mu);
    return o;
}

static void release(Obj *o) {
    if (!o) return;
    pthread_mutex_lock(&mu);
    int dead = --o->refs == 0;
    pthread_mutex_unlock(&mu);
    if (dead) obj_destroy(o);
}

static int64_t clone_handle(int64_t h, int kind, Status *st) {
    pthread_mutex_lock(&mu);
    int i = find_slot(h, kind);
    Obj *o = i < 0 ? NULL : slots[i].o;
    if (o) o->refs++;
    pthread_mutex_unlock(&mu);
    if (!o) {
        fail(st, 2, 0, "unknown handle");
        return 0;
    }
    return handle_new(o);
}

static void free_handle(int64_t h, int kind, Status *st) {
    Obj *o = take(h, kind);
    if (!o) fail(st, 2, 0, "unknown handle");
    release(o);
}

/* ---- entities ---- */

typedef struct {
    Obj o;
    const char *type, *id;
    Json *doc; /* owns type and id; its keys other than cedar_entity_mapping are the attributes */
} Ent;

static void ent_write(Buf *b, const Ent *e) {
    puts_raw(b, "{\"type\":");
    jstr(b, e->type);
    puts_raw(b, ",\"id\":");
    jstr(b, e->id);
    puts_raw(b, ",\"attributes\":");
    json_write(b, e->doc, "cedar_entity_mapping");
    puts_raw(b, "}");
}

static int64_t ent_make(Json *doc, const char *type, const char *id, Status *st) {
    if (!doc || doc->t != J_OBJ || !type || !*type || !id || !*id) {
        fail(st, 1, 2, "entity data needs a JSON object with a non-empty entity type and id");
        json_free(doc);
        return 0;
    }
    Ent *e = calloc(1, sizeof *e);
    e->o = (Obj){K_ENT, 1};
    e->type = type;
    e->id = id;
    e->doc = doc;
    return handle_new(&e->o);
}

int64_t uniffi_cedarling_uniffi_fn_constructor_entitydata_from_json(RustBuffer json, Status *st) {
    char *text = arg_str(json);
    Json *doc = json_parse(text), *map = json_get(doc, "cedar_entity_mapping");
    free(text);
    return ent_make(doc, json_str(map, "entity_type"), json_str(map, "id"), st);
}

int64_t uniffi_cedarling_uniffi_fn_constructor_entitydata_new(RustBuffer type, RustBuffer id, RustBuffer payload,
                                                              Status *st) {
    Rd r = rd(payload);
    char *text = get_str(&r);
    rd_done(&r);
    Json *doc = json_parse(text);
    free(text);
    if (doc && doc->t == J_OBJ) {
        /* type and id live on in the document, under the mapping key that attributes leave out */
        Json *map = calloc(1, sizeof *map), *t = calloc(1, sizeof *t), *i = calloc(1, sizeof *i);
        map->t = J_OBJ;
        t->t = i->t = J_STR;
        t->s = arg_str(type);
        i->s = arg_str(id);
        json_add(map, strdup("entity_type"), t);
        json_add(map, strdup("id"), i);
        json_add(doc, strdup("cedar_entity_mapping"), map);
        return ent_make(doc, t->s, i->s, st);
    }
    free(type.data);
    free(id.data);
    return ent_make(doc, NULL, NULL, st);
}

int64_t uniffi_cedarling_uniffi_fn_clone_entitydata(int64_t h, Status *st) { return clone_handle(h, K_ENT, st); }
void uniffi_cedarling_uniffi_fn_free_entitydata(int64_t h, Status *st) { free_handle(h, K_ENT, st); }

/* ---- the engine ---- */

typedef struct { const char *id, *principal, *action, *resource; int permit; const Json *when; } Rule;
typedef struct { const char *id, *iss; char *host; } Issuer;
typedef struct { char *key, *text; Json *v; double created, expires; uint64_t access; } Entry;
typedef struct { char *id, *req, *tag, *text; } Log;
typedef struct { char *k; int64_t v; } Count;

typedef struct {
    Obj o;
    Json *cfg, *store;         /* the config and the policy store it came with; rules point into them */
    const char *store_id;
    Rule *rules;
    int n_rules;
    Issuer *issuers;           /* config order; host is NULL for one that failed to load */
    int n_issuers, metrics, shut;
    Entry *data;
    int n_data;
    Log *logs;
    int n_logs;
    Count *policy_stats, *errors;
    int n_policy_stats, n_errors;
    int64_t requests, allowed, denied;
    double since;
} Ced;

static void log_free(Log *l) {
    free(l->id);
    free(l->req);
    free(l->tag);
    free(l->text);
}

static void ced_free(Ced *c) {
    for (int i = 0; i < c->n_issuers; i++) free(c->issuers[i].host);
    for (int i = 0; i < c->n_data; i++) {
        free(c->data[i].key);
        free(c->data[i].text);
        json_free(c->data[i].v);
    }
    for (int i = 0; i < c->n_logs; i++) log_free(&c->logs[i]);
    for (int i = 0; i < c->n_policy_stats; i++) free(c->policy_stats[i].k);
    for (int i = 0; i < c->n_errors; i++) free(c->errors[i].k);
    if (c->store != c->cfg) json_free(c->store);
    json_free(c->cfg);
    free(c->rules);
    free(c->issuers);
    free(c->data);
    free(c->logs);
    free(c->policy_stats);
    free(c->errors);
    free(c);
}

static void obj_destroy(Obj *o) {
    if (o->kind == K_CED) ced_free((Ced *)o);
    else {
        json_free(((Ent *)o)->doc);
        free(o);
    }
}

/* The host of a hostname or URL, NULL when empty. */
static char *host_of(const char *s) {
    const char *p = strstr(s, "://");
    p = p ? p + 3 : s;
    size_t n = strcspn(p, "/:?#");
    return n ? fmt("%.*s", (int)n, p) : NULL;
}

static int64_t ced_make(Json *cfg, Json *store, Status *st) {
    Ced *c = calloc(1, sizeof *c);
    c->o = (Obj){K_CED, 1};
    c->cfg = cfg;
    c->store = store;
    c->since = now_mono();
    char *err = NULL;
    if (!cfg || cfg->t != J_OBJ || !store || store->t != J_OBJ) {
        if (store != cfg) json_free(store);
        c->store = cfg;
        err = fmt("the %s is not a JSON object", cfg && cfg->t == J_OBJ ? "policy store" : "config");
        goto out;
    }
    Json *v, *ps = json_get(store, "policies"), *tis = json_get(store, "trusted_issuers");
    int skip = (v = json_get(cfg, "skip_failed_loading")) && v->t == J_BOOL && v->num;
    c->metrics = (v = json_get(cfg, "metrics")) && v->t == J_BOOL && v->num;
    c->store_id = json_str(store, "policy_store_id");
    for (int i = 0; ps && ps->t == J_OBJ && i < ps->n; i++) {
        Json *p = ps->kids[i];
        const char *effect = json_str(p, "effect");
        if (!effect || (strcmp(effect, "permit") && strcmp(effect, "forbid"))) {
            err = fmt("policy %s: effect must be permit or forbid", ps->keys[i]);
            goto out;
        }
        c->rules = realloc(c->rules, (c->n_rules + 1) * sizeof *c->rules);
        c->rules[c->n_rules++] = (Rule){ps->keys[i], json_str(p, "principal"), json_str(p, "action"),
                                        json_str(p, "resource"), !strcmp(effect, "permit"), json_get(p, "when")};
    }
    for (int i = 0; tis && tis->t == J_OBJ && i < tis->n; i++) {
        const char *iss = json_str(tis->kids[i], "iss");
        char *host = iss && !strncmp(iss, "https://", 8) ? host_of(iss) : NULL;
        if (!host && !skip) {
            err = fmt("trusted issuer %s: iss must be an https URL with a host", tis->keys[i]);
            goto out;
        }
        c->issuers = realloc(c->issuers, (c->n_issuers + 1) * sizeof *c->issuers);
        c->issuers[c->n_issuers++] = (Issuer){tis->keys[i], iss, host};
    }
out:
    if (err) {
        fail(st, 1, 1, err);
        free(err);
        ced_free(c);
        return 0;
    }
    return handle_new(&c->o);
}

int64_t uniffi_cedarling_uniffi_fn_constructor_cedarling_load_from_json(RustBuffer config, Status *st) {
    char *text = arg_str(config);
    Json *cfg = json_parse(text);
    free(text);
    return ced_make(cfg, cfg, st);
}

int64_t uniffi_cedarling_uniffi_fn_constructor_cedarling_load_from_file(RustBuffer path, Status *st) {
    char *name = arg_str(path);
    FILE *f = fopen(name, "rb");
    if (!f) {
        char *msg = fmt("cannot read the config file %s", name);
        fail(st, 1, 1, msg);
        free(msg);
        free(name);
        return 0;
    }
    Buf b = {0};
    char chunk[4096];
    for (size_t n; (n = fread(chunk, 1, sizeof chunk, f)) > 0;) put(&b, chunk, n);
    put(&b, "", 1);
    fclose(f);
    free(name);
    Json *cfg = json_parse((char *)b.p);
    free(b.p);
    return ced_make(cfg, cfg, st);
}

/* The archive is a policy store document, which replaces the config's policy store keys. */
int64_t uniffi_cedarling_uniffi_fn_constructor_cedarling_load_from_json_with_archive_bytes(RustBuffer config,
                                                                                            ForeignBytes archive,
                                                                                            Status *st) {
    char *text = arg_str(config), *doc = fmt("%.*s", (int)archive.len, archive.len ? (const char *)archive.data : "");
    Json *cfg = json_parse(text), *store = json_parse(doc);
    free(text);
    free(doc);
    return ced_make(cfg, store, st);
}

int64_t uniffi_cedarling_uniffi_fn_clone_cedarling(int64_t h, Status *st) { return clone_handle(h, K_CED, st); }
void uniffi_cedarling_uniffi_fn_free_cedarling(int64_t h, Status *st) { free_handle(h, K_CED, st); }

/* Opens a method: takes the engine out of the consumed handle ptr. */
#define CED(zero)                                         \
    Ced *c = (Ced *)take(ptr, K_CED);                     \
    if (!c) {                                             \
        fail(st, 2, 0, "unknown Cedarling handle");       \
        return zero;                                      \
    }
#define NO_BUF ((RustBuffer){0})

static RustBuffer issuer_ids(int64_t ptr, int loaded, Status *st) {
    CED(NO_BUF)
    Buf b = {0}, ids = {0};
    int n = 0;
    for (int i = 0; i < c->n_issuers; i++) {
        if ((c->issuers[i].host != NULL) != loaded) continue;
        put_str(&ids, c->issuers[i].id);
        n++;
    }
    put_be(&b, n, 4);
    put(&b, ids.p, ids.len);
    free(ids.p);
    release(&c->o);
    return to_rb(&b);
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_loaded_trusted_issuer_ids(int64_t ptr, Status *st) {
    return issuer_ids(ptr, 1, st);
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_failed_trusted_issuer_ids(int64_t ptr, Status *st) {
    return issuer_ids(ptr, 0, st);
}

int64_t uniffi_cedarling_uniffi_fn_method_cedarling_total_issuers(int64_t ptr, Status *st) {
    CED(0)
    int64_t n = c->n_issuers;
    release(&c->o);
    return n;
}

/* Every configured issuer is loaded or, under skip_failed_loading, a skipped failed one. */
int64_t uniffi_cedarling_uniffi_fn_method_cedarling_loaded_trusted_issuers_count(int64_t ptr, Status *st) {
    return uniffi_cedarling_uniffi_fn_method_cedarling_total_issuers(ptr, st);
}

int8_t uniffi_cedarling_uniffi_fn_method_cedarling_is_trusted_issuer_loaded_by_name(int64_t ptr, RustBuffer name,
                                                                                  Status *st) {
    char *id = arg_str(name);
    CED(0)
    int found = 0;
    for (int i = 0; i < c->n_issuers; i++) found |= c->issuers[i].host && !strcmp(c->issuers[i].id, id);
    free(id);
    release(&c->o);
    return found;
}

int8_t uniffi_cedarling_uniffi_fn_method_cedarling_is_trusted_issuer_loaded_by_iss(int64_t ptr, RustBuffer iss,
                                                                                 Status *st) {
    char *text = arg_str(iss), *host = host_of(text);
    free(text);
    CED(0)
    int found = 0;
    for (int i = 0; host && i < c->n_issuers; i++) found |= c->issuers[i].host && !strcasecmp(c->issuers[i].host, host);
    free(host);
    release(&c->o);
    return found;
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_policy_store_id(int64_t ptr, Status *st) {
    CED(NO_BUF)
    Buf b = {0};
    put_be(&b, c->store_id != NULL, 1);
    if (c->store_id) put_str(&b, c->store_id);
    release(&c->o);
    return to_rb(&b);
}

void uniffi_cedarling_uniffi_fn_method_cedarling_shut_down(int64_t ptr, Status *st) {
    CED()
    c->shut = 1;
    release(&c->o);
}

/* ---- the context data store ---- */

/* Drops the expired entries. */
static void expire(Ced *c) {
    double now = now_real();
    int kept = 0;
    for (int i = 0; i < c->n_data; i++) {
        Entry *e = &c->data[i];
        if (e->expires && now >= e->expires) {
            free(e->key);
            free(e->text);
            json_free(e->v);
        } else c->data[kept++] = *e;
    }
    c->n_data = kept;
}

static Entry *find_entry(Ced *c, const char *key) {
    expire(c);
    for (int i = 0; i < c->n_data; i++)
        if (!strcmp(c->data[i].key, key)) return &c->data[i];
    return NULL;
}

static void entry_write(Buf *b, const Entry *e) {
    char created[32], expires[32] = "";
    rfc3339(e->created, created);
    if (e->expires) rfc3339(e->expires, expires);
    put_str(b, e->key);
    put_str(b, e->text);
    put_str(b, KINDS[e->v->t]);
    put_str(b, created);
    put_str(b, expires);
    put_be(b, e->access, 8);
}

void uniffi_cedarling_uniffi_fn_method_cedarling_push_data_ctx(int64_t ptr, RustBuffer key, RustBuffer value,
                                                               RustBuffer ttl, Status *st) {
    Rd rv = rd(value), rt = rd(ttl);
    char *k = arg_str(key), *text = get_str(&rv);
    int has_ttl = get_be(&rt, 1);
    int64_t secs = has_ttl ? (int64_t)get_be(&rt, 8) : 0;
    rd_done(&rv);
    rd_done(&rt);
    Json *v = json_parse(text);
    CED()
    if (blank(k) || !v || (has_ttl && secs <= 0)) {
        fail(st, 1, blank(k) ? 1 : 2, blank(k) ? "key must not be blank" : !v ? "value is not valid JSON" : "ttl must be positive");
        free(k);
        free(text);
        json_free(v);
    } else {
        Entry *e = find_entry(c, k);
        if (e) {
            free(e->key);
            free(e->text);
            json_free(e->v);
        } else {
            c->data = realloc(c->data, (c->n_data + 1) * sizeof *c->data);
            e = &c->data[c->n_data++];
        }
        double now = now_real();
        *e = (Entry){k, text, v, now, has_ttl ? now + secs : 0, 0};
    }
    release(&c->o);
}

/* An Option of the entry's value (count = 1) or of the whole entry (count = 0). */
static RustBuffer get_entry(int64_t ptr, RustBuffer key, int count, Status *st) {
    char *k = arg_str(key);
    CED(NO_BUF)
    Buf b = {0};
    Entry *e = find_entry(c, k);
    put_be(&b, e != NULL, 1);
    if (e && count) {
        e->access++;
        put_str(&b, e->text);
    } else if (e) entry_write(&b, e);
    free(k);
    release(&c->o);
    return to_rb(&b);
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_get_data_ctx(int64_t ptr, RustBuffer key, Status *st) {
    return get_entry(ptr, key, 1, st);
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_get_data_entry_ctx(int64_t ptr, RustBuffer key, Status *st) {
    return get_entry(ptr, key, 0, st);
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_list_data_ctx(int64_t ptr, Status *st) {
    CED(NO_BUF)
    Buf b = {0};
    expire(c);
    put_be(&b, c->n_data, 4);
    for (int i = 0; i < c->n_data; i++) entry_write(&b, &c->data[i]);
    release(&c->o);
    return to_rb(&b);
}

int8_t uniffi_cedarling_uniffi_fn_method_cedarling_remove_data_ctx(int64_t ptr, RustBuffer key, Status *st) {
    char *k = arg_str(key);
    CED(0)
    Entry *e = find_entry(c, k);
    if (e) {
        e->expires = -1; /* expired at once */
        expire(c);
    }
    free(k);
    release(&c->o);
    return e != NULL;
}

void uniffi_cedarling_uniffi_fn_method_cedarling_clear_data_ctx(int64_t ptr, Status *st) {
    CED()
    for (int i = 0; i < c->n_data; i++) c->data[i].expires = -1;
    expire(c);
    release(&c->o);
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_get_stats_ctx(int64_t ptr, Status *st) {
    CED(NO_BUF)
    Buf b = {0};
    uint64_t bytes = 0;
    expire(c);
    for (int i = 0; i < c->n_data; i++) bytes += strlen(c->data[i].key) + strlen(c->data[i].text);
    put_be(&b, c->n_data, 8);
    put_be(&b, bytes, 8);
    release(&c->o);
    return to_rb(&b);
}

/* ---- authorization ---- */

typedef struct { const char *type, *id; } Principal;

/* A rule's principal or resource: absent matches anything, `T::"id"` one entity, `T` a type. */
static int matches(const char *pattern, const char *type, const char *id) {
    if (!pattern) return 1;
    if (!type) return 0;
    if (!strstr(pattern, "::\"")) return !strcmp(pattern, type);
    char *full = fmt("%s::\"%s\"", type, id);
    int m = !strcmp(pattern, full);
    free(full);
    return m;
}

static void bump(Count **counts, int *n, const char *key) {
    for (int i = 0; i < *n; i++) {
        if (!strcmp((*counts)[i].k, key)) {
            (*counts)[i].v++;
            return;
        }
    }
    *counts = realloc(*counts, (*n + 1) * sizeof **counts);
    (*counts)[(*n)++] = (Count){strdup(key), 1};
}

static void log_open(Buf *b, char id[40], const char *req, const char *tag) {
    char ts[32];
    new_id(id);
    rfc3339(now_real(), ts);
    const char *keys[] = {"{\"id\":", ",\"request_id\":", ",\"tag\":", ",\"timestamp\":"}, *vals[] = {id, req, tag, ts};
    for (int i = 0; i < 4; i++) {
        puts_raw(b, keys[i]);
        jstr(b, vals[i]);
    }
}

static void log_close(Ced *c, Buf *b, const char *id, const char *req, const char *tag) {
    put(b, "}", 2);
    c->logs = realloc(c->logs, (c->n_logs + 1) * sizeof *c->logs);
    c->logs[c->n_logs++] = (Log){strdup(id), strdup(req), strdup(tag), (char *)b->p};
}

static void principal_write(Buf *b, const Principal *p) {
    char *full = fmt("%s::\"%s\"", p->type, p->id);
    jstr(b, full);
    free(full);
}

/* Evaluates one request and writes its result (decision, reason, request id) to out. ps are the
 * principals (none for an absent one, the tokens' for multi); ctx is the request's context object
 * or NULL, overlaid on the pushed data. */
static void evaluate(Ced *c, const Principal *ps, int np, int multi, const char *action, const Ent *res,
                     const Json *ctx, Buf *out) {
    Json merged = {J_OBJ}; /* borrows its keys and values */
    expire(c);
    for (int i = 0; i < c->n_data; i++) json_add(&merged, c->data[i].key, c->data[i].v);
    for (int i = 0; ctx && i < ctx->n; i++) {
        int k = 0;
        while (k < merged.n && strcmp(merged.keys[k], ctx->keys[i])) k++;
        if (k < merged.n) merged.kids[k] = ctx->kids[i];
        else json_add(&merged, ctx->keys[i], ctx->kids[i]);
    }
    const char **hits[2] = {malloc((c->n_rules + 1) * sizeof(char *)), malloc((c->n_rules + 1) * sizeof(char *))};
    int n_hits[2] = {0, 0};
    for (int i = 0; i < c->n_rules; i++) {
        const Rule *r = &c->rules[i];
        int ok = !r->principal;
        for (int k = 0; k < np; k++) ok |= matches(r->principal, ps[k].type, ps[k].id);
        ok = ok && (!r->action || !strcmp(r->action, action)) && matches(r->resource, res->type, res->id);
        for (int k = 0; ok && r->when && k < r->when->n; k++) {
            const Json *v = json_get(&merged, r->when->keys[k]);
            ok = v && json_eq(v, r->when->kids[k]);
        }
        if (ok) hits[r->permit][n_hits[r->permit]++] = r->id;
    }
    int allow = n_hits[1] && !n_hits[0], side = n_hits[0] ? 0 : 1;
    char req[40], id[40];
    new_id(req);
    put_be(out, allow, 1);
    put_be(out, n_hits[side], 4);
    for (int i = 0; i < n_hits[side]; i++) {
        put_str(out, hits[side][i]);
        bump(&c->policy_stats, &c->n_policy_stats, hits[side][i]);
    }
    put_str(out, req);
    c->requests++;
    *(allow ? &c->allowed : &c->denied) += 1;

    Buf b = {0};
    log_open(&b, id, req, "Authorize");
    puts_raw(&b, ",\"action\":");
    jstr(&b, action);
    puts_raw(&b, ",\"principal\":");
    if (multi) {
        for (int i = 0; i < np; i++) {
            put(&b, i ? "," : "[", 1);
            principal_write(&b, &ps[i]);
        }
        put(&b, "]", 1);
    } else if (np) principal_write(&b, ps);
    else puts_raw(&b, "null");
    puts_raw(&b, ",\"resource\":");
    ent_write(&b, res);
    puts_raw(&b, allow ? ",\"decision\":\"ALLOW\",\"reason\":[" : ",\"decision\":\"DENY\",\"reason\":[");
    for (int i = 0; i < n_hits[side]; i++) {
        if (i) put(&b, ",", 1);
        jstr(&b, hits[side][i]);
    }
    put(&b, "]", 1);
    log_close(c, &b, id, req, "Authorize");
    Buf t = {0};
    log_open(&t, id, req, "Trace");
    puts_raw(&t, ",\"context\":");
    json_write(&t, &merged, NULL);
    log_close(c, &t, id, req, "Trace");
    free(merged.kids);
    free(merged.keys);
    free(hits[0]);
    free(hits[1]);
}

static const char *AUTH_ERRORS[] = {"", "InvalidJwt", "InvalidInput", "ShutDown"};
static const char *NOT_OBJECT = "context must be a JSON object", *SHUT = "Cedarling is shut down";

/* An AuthorizeException of variant tag, counted under the variant's name. */
static void auth_fail(Ced *c, Status *st, int tag, const char *msg) {
    bump(&c->errors, &c->n_errors, AUTH_ERRORS[tag]);
    fail(st, 1, tag, msg);
}

static RustBuffer finish(Status *st, Buf *b) {
    if (!st->code) return to_rb(b);
    free(b->p);
    return NO_BUF;
}

static Ent *read_principal(RustBuffer principal) {
    Rd r = rd(principal);
    Ent *p = get_be(&r, 1) ? (Ent *)take(get_be(&r, 8), K_ENT) : NULL;
    rd_done(&r);
    return p;
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_authorize_unsigned(int64_t ptr, RustBuffer principal,
                                                                          RustBuffer action, int64_t resource,
                                                                          RustBuffer context, Status *st) {
    Ent *p = read_principal(principal), *res = (Ent *)take(resource, K_ENT);
    Rd rc = rd(context);
    char *act = arg_str(action), *text = get_str(&rc);
    Json *ctx = json_parse(text);
    rd_done(&rc);
    free(text);
    CED(NO_BUF)
    Buf b = {0};
    Principal pr = {p ? p->type : NULL, p ? p->id : NULL};
    if (!res) fail(st, 2, 0, "unknown EntityData handle");
    else if (c->shut) auth_fail(c, st, 3, SHUT);
    else if (!ctx || ctx->t != J_OBJ) auth_fail(c, st, 2, NOT_OBJECT);
    else evaluate(c, &pr, p != NULL, 0, act, res, ctx, &b);
    json_free(ctx);
    free(act);
    release((Obj *)p);
    release((Obj *)res);
    release(&c->o);
    return finish(st, &b);
}

typedef struct { Ent *res; char *action; Json *ctx; int has_ctx; } Item;

/* Reads a Sequence of BatchItem, taking each resource handle. */
static Item *read_items(RustBuffer items, int *n) {
    Rd r = rd(items);
    *n = get_be(&r, 4);
    Item *it = calloc(*n + 1, sizeof *it);
    for (int i = 0; i < *n; i++) {
        it[i].res = (Ent *)take(get_be(&r, 8), K_ENT);
        it[i].action = get_str(&r);
        if ((it[i].has_ctx = get_be(&r, 1))) {
            char *text = get_str(&r);
            it[i].ctx = json_parse(text);
            free(text);
        }
    }
    rd_done(&r);
    return it;
}

static void free_items(Item *it, int n) {
    for (int i = 0; i < n; i++) {
        release((Obj *)it[i].res);
        free(it[i].action);
        json_free(it[i].ctx);
    }
    free(it);
}

/* Writes a batch response: each item evaluated alone, one that fails as Failed. */
static void run_batch(Ced *c, Status *st, const Principal *ps, int np, int multi, Item *it, int n, Buf *out) {
    char batch[40];
    if (c->shut) return auth_fail(c, st, 3, SHUT);
    if (n > 100) return auth_fail(c, st, 2, "a batch holds at most 100 items");
    new_id(batch);
    put_str(out, batch);
    put_be(out, n, 4);
    for (int i = 0; i < n; i++) {
        const char *err = !it[i].res ? "unknown EntityData handle"
                          : it[i].has_ctx && (!it[i].ctx || it[i].ctx->t != J_OBJ) ? NOT_OBJECT : NULL;
        put_be(out, err ? 2 : 1, 4);
        if (!err) {
            evaluate(c, ps, np, multi, it[i].action, it[i].res, it[i].ctx, out);
            continue;
        }
        bump(&c->errors, &c->n_errors, AUTH_ERRORS[2]);
        put_str(out, AUTH_ERRORS[2]);
        put_be(out, i, 8);
        put_str(out, err);
    }
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_authorize_unsigned_batch(int64_t ptr, RustBuffer principal,
                                                                                RustBuffer items, Status *st) {
    Ent *p = read_principal(principal);
    int n;
    Item *it = read_items(items, &n);
    CED(NO_BUF)
    Buf b = {0};
    Principal pr = {p ? p->type : NULL, p ? p->id : NULL};
    run_batch(c, st, &pr, p != NULL, 0, it, n, &b);
    free_items(it, n);
    release((Obj *)p);
    release(&c->o);
    return finish(st, &b);
}

/* ---- logs and metrics ---- */

/* A Sequence of the texts (or ids) of the log entries whose request id and tag match; a NULL
 * filter matches any entry, a blank one none. pop clears the log. */
static RustBuffer logs_where(int64_t ptr, char *req, char *tag, int ids, int pop, Status *st) {
    CED(NO_BUF)
    Buf b = {0}, items = {0};
    int n = 0, none = (req && blank(req)) || (tag && blank(tag));
    for (int i = 0; i < c->n_logs; i++) {
        Log *l = &c->logs[i];
        if (none || (req && strcmp(l->req, req)) || (tag && strcmp(l->tag, tag))) continue;
        put_str(&items, ids ? l->id : l->text);
        n++;
    }
    for (int i = 0; pop && i < c->n_logs; i++) log_free(&c->logs[i]);
    if (pop) c->n_logs = 0;
    put_be(&b, n, 4);
    put(&b, items.p, items.len);
    free(items.p);
    free(req);
    free(tag);
    release(&c->o);
    return to_rb(&b);
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_pop_logs(int64_t ptr, Status *st) {
    return logs_where(ptr, NULL, NULL, 0, 1, st);
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_get_log_ids(int64_t ptr, Status *st) {
    return logs_where(ptr, NULL, NULL, 1, 0, st);
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_tag(int64_t ptr, RustBuffer tag, Status *st) {
    return logs_where(ptr, NULL, arg_str(tag), 0, 0, st);
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_request_id(int64_t ptr, RustBuffer req,
                                                                              Status *st) {
    return logs_where(ptr, arg_str(req), NULL, 0, 0, st);
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_request_id_and_tag(int64_t ptr, RustBuffer req,
                                                                                      RustBuffer tag, Status *st) {
    return logs_where(ptr, arg_str(req), arg_str(tag), 0, 0, st);
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_get_log_by_id(int64_t ptr, RustBuffer id, Status *st) {
    char *want = arg_str(id);
    CED(NO_BUF)
    Buf b = {0};
    int i = 0;
    while (i < c->n_logs && strcmp(c->logs[i].id, want)) i++;
    if (i < c->n_logs) puts_raw(&b, c->logs[i].text);
    else {
        char *msg = fmt("no log entry with id %s", want);
        fail(st, 1, 1, msg);
        free(msg);
    }
    free(want);
    release(&c->o);
    return finish(st, &b);
}

static void counts_write(Buf *b, Count *counts, int n) {
    put_be(b, n, 4);
    for (int i = 0; i < n; i++) {
        put_str(b, counts[i].k);
        put_be(b, counts[i].v, 8);
        free(counts[i].k);
    }
    free(counts);
}

/* The metrics since the instance began or was last drained, then reset. */
RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_drain_metrics(int64_t ptr, Status *st) {
    CED(NO_BUF)
    Buf b = {0};
    if (!c->metrics) fail(st, 1, 1, NULL);
    else {
        Count ops[] = {{"authz_requests", c->requests}, {"authz_allowed", c->allowed}, {"authz_denied", c->denied}};
        counts_write(&b, c->policy_stats, c->n_policy_stats);
        counts_write(&b, c->errors, c->n_errors);
        put_be(&b, 3, 4);
        for (int i = 0; i < 3; i++) {
            put_str(&b, ops[i].k);
            put_be(&b, ops[i].v, 8);
        }
        double now = now_mono(), d = now - c->since;
        put_be(&b, (uint64_t)d, 8);
        put_be(&b, (uint32_t)((d - (uint64_t)d) * 1e9), 4);
        c->policy_stats = c->errors = NULL;
        c->n_policy_stats = c->n_errors = 0;
        c->requests = c->allowed = c->denied = 0;
        c->since = now;
    }
    release(&c->o);
    return finish(st, &b);
}

/* ---- multi-issuer authorization ---- */

/* The claims of a JWT: the JSON object that its middle part encodes in base64url. Signatures are
 * not checked. NULL for anything else. */
static Json *jwt_claims(const char *token) {
    static const char *ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    const char *a = strchr(token, '.'), *z = a ? strchr(a + 1, '.') : NULL;
    if (!z) return NULL;
    Buf b = {0};
    uint32_t acc = 0;
    int bits = 0;
    for (const char *p = a + 1; p < z; p++) {
        const char *v = strchr(ALPHABET, *p);
        if (!v) {
            free(b.p);
            return NULL;
        }
        acc = acc << 6 | (uint32_t)(v - ALPHABET);
        if ((bits += 6) >= 8) {
            uint8_t byte = acc >> (bits -= 8);
            put(&b, &byte, 1);
        }
    }
    put(&b, "", 1);
    Json *j = json_parse((char *)b.p);
    free(b.p);
    if (j && j->t != J_OBJ) {
        json_free(j);
        return NULL;
    }
    return j;
}

typedef struct { char *mapping, *jwt; Json *claims; } Token;

static Token *read_tokens(RustBuffer tokens, int *n) {
    Rd r = rd(tokens);
    *n = get_be(&r, 4);
    Token *t = calloc(*n + 1, sizeof *t);
    for (int i = 0; i < *n; i++) {
        t[i].mapping = get_str(&r);
        t[i].jwt = get_str(&r);
    }
    rd_done(&r);
    return t;
}

static void free_tokens(Token *t, int n) {
    for (int i = 0; i < n; i++) {
        free(t[i].mapping);
        free(t[i].jwt);
        json_free(t[i].claims);
    }
    free(t);
}

/* Each token stands as the principal <mapping>::"<sub>" once its iss is that of a loaded trusted
 * issuer; otherwise InvalidJwt and NULL. */
static Principal *check_tokens(Ced *c, Token *t, int n, Status *st) {
    Principal *ps = calloc(n + 1, sizeof *ps);
    char *err = n ? NULL : strdup("no tokens given");
    for (int i = 0; !err && i < n; i++) {
        const char *iss = (t[i].claims = jwt_claims(t[i].jwt)) ? json_str(t[i].claims, "iss") : NULL;
        const char *sub = json_str(t[i].claims, "sub");
        int known = 0;
        for (int k = 0; iss && k < c->n_issuers; k++) known |= c->issuers[k].host && !strcmp(c->issuers[k].iss, iss);
        if (!t[i].claims) err = fmt("the %s token is not a JWT", t[i].mapping);
        else if (!known) err = fmt("the %s token's iss %s is not a loaded trusted issuer", t[i].mapping, iss ? iss : "(none)");
        ps[i] = (Principal){t[i].mapping, sub ? sub : ""};
    }
    if (!err) return ps;
    auth_fail(c, st, 1, err);
    free(err);
    free(ps);
    return NULL;
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_authorize_multi_issuer(int64_t ptr, RustBuffer tokens,
                                                                              RustBuffer action, int64_t resource,
                                                                              RustBuffer context, Status *st) {
    int n;
    Token *t = read_tokens(tokens, &n);
    Ent *res = (Ent *)take(resource, K_ENT);
    Rd rc = rd(context);
    int has_ctx = get_be(&rc, 1);
    char *act = arg_str(action), *text = has_ctx ? get_str(&rc) : NULL;
    Json *ctx = has_ctx ? json_parse(text) : NULL;
    rd_done(&rc);
    free(text);
    CED(NO_BUF)
    Buf b = {0};
    Principal *ps = NULL;
    if (!res) fail(st, 2, 0, "unknown EntityData handle");
    else if (c->shut) auth_fail(c, st, 3, SHUT);
    else if ((ps = check_tokens(c, t, n, st))) {
        if (has_ctx && (!ctx || ctx->t != J_OBJ)) auth_fail(c, st, 2, NOT_OBJECT);
        else evaluate(c, ps, n, 1, act, res, ctx, &b);
    }
    free(ps);
    free_tokens(t, n);
    json_free(ctx);
    free(act);
    release((Obj *)res);
    release(&c->o);
    return finish(st, &b);
}

RustBuffer uniffi_cedarling_uniffi_fn_method_cedarling_authorize_multi_issuer_batch(int64_t ptr, RustBuffer tokens,
                                                                                    RustBuffer items, Status *st) {
    int n, n_items;
    Token *t = read_tokens(tokens, &n);
    Item *it = read_items(items, &n_items);
    CED(NO_BUF)
    Buf b = {0};
    Principal *ps = c->shut ? NULL : check_tokens(c, t, n, st);
    if (ps || c->shut) run_batch(c, st, ps, n, 1, it, n_items, &b);
    free(ps);
    free_tokens(t, n);
    free_items(it, n_items);
    release(&c->o);
    return finish(st, &b);
}

/* ---- buffers, contract version, checksums, futures ---- */

RustBuffer ffi_cedarling_uniffi_rustbuffer_alloc(int64_t size, Status *st) {
    return (RustBuffer){size, 0, malloc(size ? size : 1)};
}

RustBuffer ffi_cedarling_uniffi_rustbuffer_from_bytes(ForeignBytes bytes, Status *st) {
    RustBuffer b = ffi_cedarling_uniffi_rustbuffer_alloc(bytes.len, st);
    if (bytes.len) memcpy(b.data, bytes.data, bytes.len);
    b.len = bytes.len;
    return b;
}

void ffi_cedarling_uniffi_rustbuffer_free(RustBuffer b, Status *st) { free(b.data); }

RustBuffer ffi_cedarling_uniffi_rustbuffer_reserve(RustBuffer b, int64_t additional, Status *st) {
    if (b.len + additional > b.capacity) {
        b.capacity = b.len + additional;
        b.data = realloc(b.data, b.capacity ? b.capacity : 1);
    }
    return b;
}

int32_t ffi_cedarling_uniffi_uniffi_contract_version(void) { return 30; }

/* Each checksum is FNV-1a of the checksum function's own name, folded to 16 bits. */
static int32_t checksum(const char *name) {
    uint32_t h = 0x811c9dc5;
    for (; *name; name++) h = (h ^ (uint8_t)*name) * 0x01000193;
    return (h >> 16) ^ (h & 0xffff);
}
#define CHECKSUM(name) \
    int32_t uniffi_cedarling_uniffi_checksum_##name(void) { return checksum(__func__); }
CHECKSUM(method_cedarling_authorize_multi_issuer)
CHECKSUM(method_cedarling_authorize_multi_issuer_batch)
CHECKSUM(method_cedarling_authorize_unsigned)
CHECKSUM(method_cedarling_authorize_unsigned_batch)
CHECKSUM(method_cedarling_clear_data_ctx)
CHECKSUM(method_cedarling_drain_metrics)
CHECKSUM(method_cedarling_failed_trusted_issuer_ids)
CHECKSUM(method_cedarling_get_data_ctx)
CHECKSUM(method_cedarling_get_data_entry_ctx)
CHECKSUM(method_cedarling_get_log_by_id)
CHECKSUM(method_cedarling_get_log_ids)
CHECKSUM(method_cedarling_get_logs_by_request_id)
CHECKSUM(method_cedarling_get_logs_by_request_id_and_tag)
CHECKSUM(method_cedarling_get_logs_by_tag)
CHECKSUM(method_cedarling_get_stats_ctx)
CHECKSUM(method_cedarling_is_trusted_issuer_loaded_by_iss)
CHECKSUM(method_cedarling_is_trusted_issuer_loaded_by_name)
CHECKSUM(method_cedarling_list_data_ctx)
CHECKSUM(method_cedarling_loaded_trusted_issuer_ids)
CHECKSUM(method_cedarling_loaded_trusted_issuers_count)
CHECKSUM(method_cedarling_policy_store_id)
CHECKSUM(method_cedarling_pop_logs)
CHECKSUM(method_cedarling_push_data_ctx)
CHECKSUM(method_cedarling_remove_data_ctx)
CHECKSUM(method_cedarling_shut_down)
CHECKSUM(method_cedarling_total_issuers)
CHECKSUM(constructor_cedarling_load_from_file)
CHECKSUM(constructor_cedarling_load_from_json)
CHECKSUM(constructor_cedarling_load_from_json_with_archive_bytes)
CHECKSUM(constructor_entitydata_from_json)
CHECKSUM(constructor_entitydata_new)

/* No method is async, so the future functions only exist for the bindings to bind. */
#define FUTURE(name, T)                                                                           \
    void ffi_cedarling_uniffi_rust_future_poll_##name(int64_t h, void *callback, int64_t data) {} \
    void ffi_cedarling_uniffi_rust_future_cancel_##name(int64_t h) {}                             \
    void ffi_cedarling_uniffi_rust_future_free_##name(int64_t h) {}                               \
    T ffi_cedarling_uniffi_rust_future_complete_##name(int64_t h, Status *st) {                   \
        T r;                                                                                      \
        memset(&r, 0, sizeof r);                                                                  \
        fail(st, 2, 0, "no futures in the stand-in");                                             \
        return r;                                                                                 \
    }
FUTURE(u8, uint8_t)
FUTURE(i8, int8_t)
FUTURE(u16, uint16_t)
FUTURE(i16, int16_t)
FUTURE(u32, int32_t)
FUTURE(i32, int32_t)
FUTURE(u64, int64_t)
FUTURE(i64, int64_t)
FUTURE(f32, float)
FUTURE(f64, double)
FUTURE(rust_buffer, RustBuffer)
void ffi_cedarling_uniffi_rust_future_poll_void(int64_t h, void *callback, int64_t data) {}
void ffi_cedarling_uniffi_rust_future_cancel_void(int64_t h) {}
void ffi_cedarling_uniffi_rust_future_free_void(int64_t h) {}
void ffi_cedarling_uniffi_rust_future_complete_void(int64_t h, Status *st) { fail(st, 2, 0, "no futures in the stand-in"); }
