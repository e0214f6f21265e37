#!/usr/bin/env python3
"""Resolve a Gradle-style dependency closure from Maven Central (module metadata, else POM),
highest version wins, and print a flat Maven <dependency> list with types and *:* exclusions."""
import json, os, re, sys, urllib.request, hashlib, xml.etree.ElementTree as ET
REPO = "https://repo1.maven.org/maven2"
CACHE = "/tmp/rescache"; os.makedirs(CACHE, exist_ok=True)

def fetch(url):
    p = os.path.join(CACHE, hashlib.md5(url.encode()).hexdigest())
    if os.path.exists(p):
        d = open(p, "rb").read(); return None if d == b"__404__" else d
    try:
        d = urllib.request.urlopen(url, timeout=60).read()
    except Exception as e:
        if "404" in str(e):
            open(p, "wb").write(b"__404__"); return None
        raise
    open(p, "wb").write(d); return d

def path(g, a, v, ext):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ""))
        else:
            rank = {"alpha": 0, "beta": 0, "rc": 0}.get(re.sub(r"\d+", "", p.lower()), 1)
            out.append((rank if p.lower()[:2] in ("al", "be", "rc") else 1, 0, p))
    return out + [(3, 0, "")]

def pick_variant(mod):
    vs = mod.get("variants", [])
    def score(var):
        at = var.get("attributes", {})
        s = 0
        if at.get("org.gradle.category", "library") != "library": return -1
        u = at.get("org.gradle.usage", "")
        if u == "java-runtime": s += 10
        elif u == "java-api": s += 5
        else: return -1
        pt = at.get("org.jetbrains.kotlin.platform.type")
        if pt == "androidJvm": s += 4
        elif pt == "jvm": s += 3
        elif pt is None: s += 2
        else: return -1
        if at.get("org.gradle.jvm.environment") == "android": s += 1
        if "sources" in var.get("name", "").lower(): return -1
        return s
    best = max(vs, key=score, default=None)
    return best if best is not None and score(best) >= 0 else None

def ver_of(d):
    v = d.get("version", {})
    return v.get("strictly") or v.get("requires") or v.get("prefers")

pomcache = {}
def pom_info(g, a, v):
    key = (g, a, v)
    if key in pomcache: return pomcache[key]
    data = fetch(path(g, a, v, "pom"))
    if data is None: pomcache[key] = None; return None
    data = re.sub(rb'xmlns="[^"]+"', b"", data, count=1)
    root = ET.fromstring(data)
    props, mgmt = {}, {}
    par = root.find("parent")
    if par is not None:
        pi = pom_info(par.findtext("groupId"), par.findtext("artifactId"), par.findtext("version"))
        if pi: props.update(pi["props"]); mgmt.update(pi["mgmt"])
    props["project.version"] = root.findtext("version") or (par.findtext("version") if par is not None else "")
    props["project.groupId"] = root.findtext("groupId") or (par.findtext("groupId") if par is not None else "")
    pe = root.find("properties")
    if pe is not None:
        for c in pe: props[c.tag] = (c.text or "").strip()
    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
        return s
    dm = root.find("dependencyManagement/dependencies")
    if dm is not None:
        for d in dm:
            mg, ma, mv = sub(d.findtext("groupId")), sub(d.findtext("artifactId")), sub(d.findtext("version"))
            if d.findtext("scope") == "import":
                bi = pom_info(mg, ma, mv)
                if bi: mgmt.update(bi["mgmt"])
            else: mgmt[(mg, ma)] = mv
    deps = []
    ds = root.find("dependencies")
    if ds is not None:
        for d in ds:
            if d.findtext("optional") == "true": continue
            if (d.findtext("scope") or "compile") not in ("compile", "runtime"): continue
            dg, da = sub(d.findtext("groupId")), sub(d.findtext("artifactId"))
            dv = sub(d.findtext("version")) or mgmt.get((dg, da))
            if dv: dv = dv.strip("[]()").split(",")[0]
            deps.append((dg, da, dv, d.findtext("type")))
    info = {"props": props, "mgmt": mgmt, "deps": deps, "packaging": sub(root.findtext("packaging") or "jar")}
    pomcache[key] = info
    return info

def node(g, a, v):
    """-> (type or None, [(g,a,v)], [(g,a,v) constraints], redirect or None)"""
    m = fetch(path(g, a, v, "module"))
    if m:
        mod = json.loads(m)
        var = pick_variant(mod)
        if var is None:
            plat = [v for v in mod.get("variants", []) if v.get("attributes", {}).get("org.gradle.category") == "platform"]
            cons = [(d["group"], d["module"], ver_of(d)) for v in plat[:1] for d in v.get("dependencyConstraints", []) if ver_of(d)]
            return (None, [], cons, None)
        if "available-at" in var:
            at = var["available-at"]; return (None, [], [], (at["group"], at["module"], at["version"]))
        files = var.get("files", [])
        typ = None
        for f in files:
            if f["name"].endswith(".aar"): typ = "aar"
            elif f["name"].endswith(".jar") and typ is None: typ = "jar"
        deps = [(d["group"], d["module"], ver_of(d)) for d in var.get("dependencies", [])]
        cons = [(d["group"], d["module"], ver_of(d)) for d in var.get("dependencyConstraints", []) if ver_of(d)]
        return (typ, deps, cons, None)
    pi = pom_info(g, a, v)
    if pi is None:
        print(f"MISSING {g}:{a}:{v}", file=sys.stderr); return (None, [], [], None)
    pk = pi["packaging"]
    typ = "aar" if pk == "aar" else ("jar" if pk in ("jar", "bundle") else None)
    if pk == "pom": typ = None
    return (typ, [(dg, da, dv) for dg, da, dv, _ in pi["deps"] if dv], [], None)

FORCE = {}
def exists(g, a, v):
    return fetch(path(g, a, v, "pom")) is not None

def resolve(roots, exclude):
    want = {}   # (g,a) -> max version
    cons = {}
    for g, a, v in roots: want[(g, a)] = v
    changed = True
    info = {}
    pending = set(); rounds = 0
    while changed or (pending and rounds < 5):
        rounds += 1
        pending = set()
        changed = False
        seen = set(); stack = list(want.keys()); reach = set()
        stack = [(g, a) for g, a, _ in roots]
        while stack:
            ga = stack.pop()
            if ga in reach or ga in exclude: continue
            reach.add(ga)
            if ga in FORCE: want[ga] = FORCE[ga]
            v = want[ga]
            if ga in cons and ga not in FORCE and exists(ga[0], ga[1], cons[ga]) and vkey(cons[ga]) > vkey(v):
                v = want[ga] = cons[ga]
            key = (ga, v)
            if key not in info: info[key] = node(ga[0], ga[1], v)
            typ, deps, cs, red = info[key]
            if red: deps = [red]
            for dg, da, dv in cs:
                if (dg, da) in FORCE or not exists(dg, da, dv): continue
                if (dg, da) not in cons or vkey(dv) > vkey(cons[(dg, da)]):
                    cons[(dg, da)] = dv
                    if (dg, da) in want and vkey(dv) > vkey(want[(dg, da)]):
                        want[(dg, da)] = dv; changed = True
            for dg, da, dv in deps:
                if (dg, da) in exclude: continue
                if (dg, da) in FORCE: dv = FORCE[(dg, da)]
                if dv is None: dv = want.get((dg, da)) or cons.get((dg, da))
                if dv is None:
                    pending.add((dg, da)); continue
                if (dg, da) not in want or vkey(dv) > vkey(want[(dg, da)]):
                    if (dg, da) in want: changed = True
                    want[(dg, da)] = dv
                stack.append((dg, da))
    out = []
    for ga in sorted(reach):
        v = want[ga]; typ = info[(ga, v)][0]
        if typ: out.append((ga[0], ga[1], v, typ))
    return out

if __name__ == "__main__":
    spec = json.load(open(sys.argv[1]))
    FORCE.update({tuple(k.split(":")): v for k, v in spec.get("force", {}).items()})
    excl = set(tuple(x.split(":")) for x in spec.get("exclude", []))
    for scope in ("compile", "test"):
        pass
    roots = [tuple(x.split(":")) for x in spec["compile"]]
    comp = resolve(roots, excl)
    troots = roots + [tuple(x.split(":")) for x in spec.get("test", [])]
    allr = resolve(troots, excl)
    cset = {(g, a) for g, a, v, t in comp}
    res = {"compile": [x for x in allr if (x[0], x[1]) in cset], "test": [x for x in allr if (x[0], x[1]) not in cset]}
    json.dump(res, open(sys.argv[2], "w"), indent=1)
    print(len(res["compile"]), "compile;", len(res["test"]), "test-only")
