#!/usr/bin/env python3
"""Recomputes the one exclusion list of pom.xml and the README's table of files still out of the build.

It compiles every source of src/main/java, the generated R and stubs/
with javac, drops each file that has an error, and compiles again until the rest compiles; a file
dropped in a later round only depends on one that is still out. Run from the project root:
    python3 scripts/update_excludes.py
"""
import os
import re
import subprocess
import sys

TYPES = {"layout", "id", "string", "drawable", "color", "dimen", "style", "raw", "anim", "array",
         "styleable", "attr", "font", "mipmap", "xml", "bool", "integer", "animator", "menu"}
MAIN = "src/main/java/"
PROJECT_CLASSES = {f[:-5].split(".")[0] for root in (MAIN, "stubs") for _, _, fs in os.walk(root) for f in fs
                   if f.endswith(".java")}


def first_reason(stderr_lines, j, msg):
    if re.search(r"has (protected|private) access in|is not public in", msg):
        return msg + " (a library internal, reachable only from the library's own package or subclasses)"
    if not (msg.startswith("cannot find symbol") or msg.startswith("package")):
        return msg
    if msg.startswith("package"):
        return msg
    sym = loc = ""
    for line in stderr_lines[j + 1:j + 6]:
        m = re.match(r"\s*symbol:\s+(?:class|variable|method|static)?\s*(.*)", line)
        if m and not sym:
            sym = m.group(1).strip()
        m = re.match(r"\s*location:\s+(?:class|interface|variable \S+ of type)?\s*(.*)", line)
        if m and not loc:
            loc = m.group(1).strip()
    owner = loc.split(".")[-1] if loc else ""
    if owner in TYPES:
        return "needs resource R.%s.%s" % (owner, sym)
    if owner and owner not in PROJECT_CLASSES and not loc.startswith("com.garlario.") and not sym[:1].isupper():
        return "calls %s.%s, which the served library does not have (an internal name of the build the code came from)" % (owner, sym)
    return "missing %s%s" % (sym, " in " + owner if owner else "")


def main():
    subprocess.run(["mvn", "-q", "-B", "generate-sources", "dependency:build-classpath",
                    "-Dmdep.includeScope=compile", "-Dmdep.outputFile=target/compile-cp.txt"], check=True)
    cp = open("target/compile-cp.txt").read().strip() + ":target/aar/aar-classes.jar"
    sources = []
    for root in (MAIN, "target/generated-sources/r", "stubs"):
        for d, _, files in os.walk(root):
            sources += [os.path.join(d, f) for f in files if f.endswith(".java")]
    out = "target/exclude-trial"
    os.makedirs(out, exist_ok=True)
    excluded, reasons = set(), {}
    for round_no in range(40):
        files = [f for f in sources if f not in excluded]
        with open(out + "/files.txt", "w") as f:
            f.write("\n".join(files))
        r = subprocess.run(["javac", "-nowarn", "-proc:none", "-Xmaxerrs", "1000000", "-encoding", "UTF-8",
                            "--release", "17", "-d", out + "/classes", "-cp", cp, "@" + out + "/files.txt"],
                           capture_output=True, text=True)
        lines = r.stderr.split("\n")
        with open("%s/round%d.txt" % (out, round_no), "w") as f:
            f.write(r.stderr)
        bad = set()
        for j, line in enumerate(lines):
            m = re.match(r"^(\S+\.java):\d+: error: (.*)", line)
            if m:
                bad.add(m.group(1))
                if m.group(1) not in reasons:
                    reason = first_reason(lines, j, m.group(2))
                    reasons[m.group(1)] = reason if round_no == 0 else "depends on a file still out (%s)" % reason
        print("round %d: %d files, %d with errors" % (round_no, len(files), len(bad)))
        if not bad:
            if r.returncode:
                sys.exit(r.stderr)
            break
        excluded |= bad
    # A stand-in of stubs/ that calls a project file still out is kept out the same way (the
    # compiler's excludes are relative to each source root).
    main_out = sorted(f[len(MAIN):] for f in excluded if f.startswith(MAIN))
    stubs_out = sorted(f[len("stubs/"):] for f in excluded if f.startswith("stubs/"))
    for f in stubs_out:
        reasons[MAIN + f] = "(stubs/) " + reasons["stubs/" + f]
    main_out += stubs_out
    pom = open("pom.xml").read()
    block = "".join("                <exclude>%s</exclude>\n" % f for f in main_out)
    pom = re.sub(r"(<excludes>\n).*?(\s*</excludes>)", lambda m: m.group(1) + block.rstrip("\n") + m.group(2),
                 pom, count=1, flags=re.S)
    open("pom.xml", "w").write(pom)

    readme = open("README.md").read()
    table = "".join("| `%s` | %s |\n" % (f, reasons[MAIN + f].replace("|", "/")) for f in main_out)
    head = "| file (under `src/main/java`) | reason |\n|---|---|\n"
    start = readme.index(head) + len(head)
    end = readme.find("\n\n", start)
    readme = readme[:start] + table.rstrip("\n") + (readme[end:] if end != -1 else "\n")
    open("README.md", "w").write(readme)
    print("%d files out of the build" % len(main_out))


main()
