#!/usr/bin/env python3
"""Writes pom.xml from tools/pom.tmpl and the flat library list that resolve.py made.
Usage (from the project root): python3 tools/resolve.py tools/spec.json /tmp/deps.json
                               python3 tools/genpom.py /tmp/deps.json"""
import json, sys
d = json.load(open(sys.argv[1]))
pin = {("org.robolectric", "nativeruntime-dist-compat"): "1.0.19"}
def dep(g, a, v, t, scope):
    s = f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{pin.get((g, a), v)}</version>"
    if t != "jar": s += f"<type>{t}</type>"
    if scope: s += f"<scope>{scope}</scope>"
    return s + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
deps = "\n".join(dep(*x, None) for x in d["compile"] if x[1] != "compose-bom")
tdeps = "\n".join(dep(*x, "test") for x in d["test"])
tmpl = open("tools/pom.tmpl").read()
open("pom.xml", "w").write(tmpl.replace("@@DEPS@@", deps).replace("@@TESTDEPS@@", tdeps))
