#!/usr/bin/env python3
# Stand-in for the e-commerce store's REST API, used by this module's runs. It is NOT the real
# store: it keeps everything in memory, knows only the routes this module's Retrofit clients call
# (controller/rest/*/*RestApi.java) and computes every answer from what was stored and asked.
# Start: python3 stubs/loja.py --port 8089 --token segredo   (or env LOJA_PORT / LOJA_TOKEN)
# Every call needs "Authorization: Bearer <token>". GET /api/v1/_state answers the whole state.
import argparse
import json
import os
import re
import threading
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

TOP = ("departments", "products", "customers", "orders", "installments", "branches", "warehouses")
SUB = ("variants", "variantimages", "orderitems", "paymenttransactions", "invoices")
# Child lists kept inside a stored object: left out of its answers (read them through their own
# routes or /_state) and never overwritten by a POST or PUT body.
HIDDEN = {"products": ("variants",), "variants": ("variantImages",),
          "orders": ("items", "paymentTransactions", "invoices")}

LOCK = threading.RLock()
DATA = {c: {} for c in TOP}             # collection -> {id: object}
SEQ = {c: 0 for c in TOP + SUB}         # highest id given per collection
USED = {c: set() for c in TOP + SUB}    # every id ever given per collection
ROUTES = []


class Fail(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code, self.message = code, message


def now():
    return datetime.now(timezone.utc).isoformat(timespec="seconds")


def new_id(coll, wanted=None):
    """Keeps a wanted positive id never used in coll, else takes the next free one."""
    if type(wanted) is int and wanted > 0 and wanted not in USED[coll]:
        n = wanted
    else:
        n = SEQ[coll] + 1
        while n in USED[coll]:
            n += 1
    USED[coll].add(n)
    SEQ[coll] = max(SEQ[coll], n)
    return n


def make(coll, body):
    obj = {"id": new_id(coll, body.get("id"))}
    obj.update((k, v) for k, v in body.items() if k not in HIDDEN.get(coll, ()) and k != "id")
    obj.setdefault("createdAt", now())
    obj["updatedAt"] = now()
    return obj


def merge(obj, body, coll):
    obj.update((k, v) for k, v in body.items() if k not in HIDDEN.get(coll, ()) and k != "id")
    obj["updatedAt"] = now()
    return {"id": obj["id"]}


def get(coll, n):
    obj = DATA[coll].get(int(n))
    if obj is None:
        raise Fail(404, "%s %s not found" % (coll[:-1], n))
    return obj


def add_top(coll, body):
    obj = make(coll, body)
    DATA[coll][obj["id"]] = obj
    return obj


def shape(obj, q, coll):
    out = {k: v for k, v in obj.items() if k not in HIDDEN.get(coll, ())}
    fields = [f.strip() for v in q.get("fields", []) for f in v.split(",") if f.strip()]
    return {k: v for k, v in out.items() if k in fields} if fields else out


def filtered(items, q):
    statuses = {s for v in q.get("status", []) for s in v.split(",") if s}
    if statuses:
        items = [i for i in items if i.get("status") in statuses]
    if q.get("minUpdatedAt"):
        day = q["minUpdatedAt"][-1][:10]
        items = [i for i in items if str(i.get("updatedAt") or i.get("createdAt") or "")[:10] >= day]
    return list(items)


def number(q, key, default):
    try:
        return int(q[key][-1]) if key in q else default
    except ValueError:
        raise Fail(400, "%s must be an integer" % key)


def listing(coll, items, q):
    page, limit = max(number(q, "page", 1), 1), max(number(q, "limit", 50), 0)
    return [shape(i, q, coll) for i in filtered(items, q)[(page - 1) * limit:page * limit]]


def route(method, pattern):
    """{n} matches a numeric id, {s} any one path segment; (?i:...) parts ignore case."""
    rx = re.compile("/api/v1/" + pattern.replace("{n}", r"(\d+)").replace("{s}", r"([^/]+)"))
    return lambda fn: ROUTES.append((method, rx, fn)) or fn


# ---- plain collections: C create, L list, N count, G get, U update, D delete ----------------
def register(coll, ops):
    if "C" in ops:
        route("POST", coll)(lambda q, b: {"id": add_top(coll, b)["id"]})
    if "L" in ops:
        route("GET", coll)(lambda q, b: listing(coll, DATA[coll].values(), q))
    if "N" in ops:
        route("GET", coll + "/count")(lambda q, b: {"count": len(DATA[coll])})
    if "G" in ops:
        route("GET", coll + "/{n}")(lambda q, b, n: shape(get(coll, n), q, coll))
    if "U" in ops:
        route("PUT", coll + "/{n}")(lambda q, b, n: merge(get(coll, n), b, coll))
    if "D" in ops:
        route("DELETE", coll + "/{n}")(lambda q, b, n: {"id": DATA[coll].pop(get(coll, n)["id"])["id"]})


for _coll, _ops in (("departments", "CLNGUD"), ("branches", "CL"), ("warehouses", "CL"),
                    ("customers", "CLGU"), ("installments", "CLN"), ("products", "LNGU"),
                    ("orders", "CLG")):
    register(_coll, _ops)


# ---- products, variants, variant images -----------------------------------------------------
def set_main(p):
    vs = p["variants"]
    main = next((v for v in vs if v.get("mainVariant")), vs[0] if vs else None)
    if main:
        p["mainVariantId"] = main["id"]
    else:
        p.pop("mainVariantId", None)


def add_variant(p, body):
    v = make("variants", body)
    v["variantImages"] = []
    p["variants"].append(v)
    set_main(p)
    return {"id": v["id"]}


def variant(pn, vn):
    v = next((v for v in get("products", pn)["variants"] if v["id"] == int(vn)), None)
    if v is None:
        raise Fail(404, "variant %s of product %s not found" % (vn, pn))
    return v


def variants_where(test, what):
    found = [(p, v) for p in DATA["products"].values() for v in p["variants"] if test(v)]
    if not found:
        raise Fail(404, what + " not found")
    return found


def by_erp(erp):
    return variants_where(lambda v: str(v.get("erpId")) == erp, "variant with erpId " + erp)


def drop_variants(pairs):
    for p, v in pairs:
        p["variants"].remove(v)
        set_main(p)
    return {"id": pairs[0][1]["id"]}


def update_variants(pairs, body):
    for p, v in pairs:
        merge(v, body, "variants")
        set_main(p)
    return {"id": pairs[0][1]["id"]}


@route("POST", "products")
def product_create(q, b):
    p = add_top("products", b)
    p["variants"] = []
    for vb in b.get("variants") or []:
        add_variant(p, vb)
    return {"id": p["id"]}


@route("PUT", "productsErpId/{s}")
def product_put_erp(q, b, erp):
    p = next((p for p in DATA["products"].values() if str(p.get("erpId")) == erp), None)
    if p is None:
        raise Fail(404, "product with erpId %s not found" % erp)
    return merge(p, b, "products")


route("GET", "products/{n}/variants")(
    lambda q, b, n: [shape(v, q, "variants") for v in get("products", n)["variants"]])
route("POST", "products/{n}/variants")(lambda q, b, n: add_variant(get("products", n), b))
route("GET", "products/{n}/variants/{n}")(lambda q, b, pn, vn: shape(variant(pn, vn), q, "variants"))
route("PUT", "products/{n}/variants/{n}")(
    lambda q, b, pn, vn: update_variants([(get("products", pn), variant(pn, vn))], b))
route("DELETE", "variants/{n}")(
    lambda q, b, n: drop_variants(variants_where(lambda v: v["id"] == int(n), "variant " + n)))
route("GET", "variantsErpId/{s}")(lambda q, b, erp: [shape(v, q, "variants") for _, v in by_erp(erp)])
route("PUT", "variantsErpId/{s}")(lambda q, b, erp: update_variants(by_erp(erp), b))
route("DELETE", "variantsErpId/{s}")(lambda q, b, erp: drop_variants(by_erp(erp)))


@route("POST", "products/{n}/variants/{n}/variantimages")
def image_add(q, b, pn, vn):
    image, v = b.get("Image") or {}, variant(pn, vn)
    img = dict(image, id=new_id("variantimages", image.get("id")), sortOrder=b.get("SortOrder", 0))
    v["variantImages"].append(img)
    return {"id": img["id"]}


@route("GET", "products/{n}/variants/{n}/variantimages")
def image_list(q, b, pn, vn):
    imgs = sorted(variant(pn, vn)["variantImages"], key=lambda i: i.get("sortOrder") or 0)
    return [{k: i.get(k) for k in ("id", "name", "base64", "sortOrder")} for i in imgs]


@route("DELETE", "products/{n}/variants/{n}/variantimages/{n}")
def image_delete(q, b, pn, vn, n):
    v = variant(pn, vn)
    keep = [i for i in v["variantImages"] if i["id"] != int(n)]
    if len(keep) == len(v["variantImages"]):
        raise Fail(404, "image %s not found" % n)
    v["variantImages"] = keep
    return {"id": int(n)}


# ---- orders and what hangs on them ----------------------------------------------------------
route("GET", "orders/count")(lambda q, b: len(filtered(DATA["orders"].values(), q)))


def order_list(path, key, coll):
    def add(q, b, n):
        obj = make(coll, b)
        get("orders", n).setdefault(key, []).append(obj)
        return {"id": obj["id"]}
    route("POST", "orders/{n}/" + path)(add)
    route("GET", "orders/{n}/" + path)(
        lambda q, b, n: [shape(i, q, coll) for i in get("orders", n).get(key, [])])


order_list("orderitems", "items", "orderitems")
order_list("(?i:paymenttransactions)", "paymentTransactions", "paymenttransactions")
order_list("invoices", "invoices", "invoices")


@route("POST", "orders/{n}/orderstatuses/{s}")
def order_status(q, b, n, status):
    o = get("orders", n)
    o["status"] = status
    o.update((k, b[k]) for k in ("statusMsgStore", "statusMsgCustomer") if k in b)
    o.update((k, b[k]) for k in ("trackingNumber", "url") if b.get(k))
    o.setdefault("statusChanges", []).append(dict(b, status=status, changedAt=now()))
    o["updatedAt"] = now()
    return {"id": o["id"]}


route("POST", "orders/{n}/(?i:paymentstatuses/capture)")(
    lambda q, b, n: merge(get("orders", n), {"paymentStatus": "captured"}, "orders"))


@route("POST", "orders/{n}/changes")
def order_changes(q, b, n):
    o = get("orders", n)
    items = o.setdefault("items", [])
    for a in b.get("itemsAdded") or []:
        item = next((i for i in items if i.get("variantErpId") == a.get("variantErpId")), None)
        if item is None:
            keys = ("variantErpId", "quantity", "price", "adjustedPrice")
            items.append(make("orderitems", {k: a.get(k) for k in keys}))
            continue
        item["quantity"] = (item.get("quantity") or 0) + (a.get("quantity") or 0)
        item.update((k, a[k]) for k in ("price", "adjustedPrice") if a.get(k) is not None)
        item["updatedAt"] = now()
    gone = {r.get("variantErpId") for r in b.get("itemsRemoved") or []}
    o["items"] = [i for i in items if i.get("variantErpId") not in gone]
    o["updatedAt"] = now()
    return {"id": o["id"]}


route("GET", "_state")(lambda q, b: {c: list(DATA[c].values()) for c in TOP})


# ---- HTTP -------------------------------------------------------------------------------------
class Handler(BaseHTTPRequestHandler):
    token = "segredo"

    def send(self, code, payload):
        data = payload if isinstance(payload, bytes) else json.dumps(payload).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def serve(self):
        try:
            size = int(self.headers.get("Content-Length") or 0)
            raw = self.rfile.read(size) if size else b""
            if self.headers.get_all("Authorization") != ["Bearer " + self.token]:
                raise Fail(401, "Unauthorized")
            url = urlsplit(self.path)
            path = url.path.rstrip("/")
            match = next(((fn, m) for method, rx, fn in ROUTES
                          for m in [rx.fullmatch(path)] if m and method == self.command), None)
            if match is None:
                raise Fail(404, "no route %s %s" % (self.command, url.path))
            try:
                body = json.loads(raw.decode("utf-8")) if raw.strip() else {}
            except ValueError:
                raise Fail(400, "body is not UTF-8 JSON")
            if not isinstance(body, dict):
                raise Fail(400, "body must be a JSON object")
            fn, m = match
            with LOCK:  # encoded under the lock, so no other request changes it meanwhile
                out = fn(parse_qs(url.query), body, *map(unquote, m.groups()))
                data = json.dumps(out, ensure_ascii=False).encode("utf-8")
            self.send(200, data)
        except Fail as e:
            self.send(e.code, {"message": e.message, "code": e.code})
        except (AttributeError, KeyError, TypeError, ValueError) as e:  # a body of the wrong shape
            self.send(400, {"message": "bad request: %r" % e, "code": 400})

    do_GET = do_POST = do_PUT = do_DELETE = do_PATCH = serve


def main():
    ap = argparse.ArgumentParser(description="In-memory stand-in for the store's REST API.")
    ap.add_argument("--port", type=int, default=int(os.environ.get("LOJA_PORT", 8089)))
    ap.add_argument("--token", default=os.environ.get("LOJA_TOKEN", "segredo"))
    args = ap.parse_args()
    Handler.token = args.token
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("store stand-in (not the real store) on http://127.0.0.1:%d" % args.port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        server.server_close()


if __name__ == "__main__":
    main()
