#!/usr/bin/env python3
"""Compile fixpoint, in a private copy (never in the shared work tree).

  tools/fixpoint.py COPY [--back]   COPY: a copy of the repo (git archive HEAD | tar -x)
Compiles COPY (mvn -o test-compile) and moves each .kt/.java file that kotlinc or javac reports an
error in from src/main/java to src/unbuilt/java (tests: src/test/java to src/unbuilt/test/java),
same package path, until it compiles. --back first brings every waiting file back (the reverse
pass), so the result is the largest set that compiles. Writes COPY/target/moves.txt ("FROM TO",
paths from the repo root) and COPY/target/why.txt (each waiting file and its first error).
  tools/fixpoint.py --readme WHY    prints README's list of waiting files from why.txt
  tools/fixpoint.py --standins      prints README's list of stand-ins in stubs/
  tools/fixpoint.py --apply MOVES   in the repo: commits the moves (git, HEAD content only) and
                                    moves the working files, leaving others' uncommitted edits as they are
"""
import os, re, shutil, subprocess, sys
from pathlib import Path

ROOTS = {"src/main/java": "src/unbuilt/java", "src/test/java": "src/unbuilt/test/java"}

def git(*args, env=None, inp=None):
    return subprocess.run(["git", *args], check=True, text=True, capture_output=True, input=inp,
                          env={**os.environ, **(env or {})}).stdout.strip()

def apply(moves):
    for attempt in range(10):   # HEAD moves when others commit meanwhile: start again from the new HEAD
        try:
            return apply_once(moves)
        except subprocess.CalledProcessError as e:
            print("retry:", e.stderr.strip())

def apply_once(moves):
    pairs = [tuple(line.split()) for line in open(moves) if line.strip()]
    head, idx = git("rev-parse", "HEAD"), {"GIT_INDEX_FILE": ".git/fixpoint-index"}
    git("read-tree", head, env=idx)
    info, done = [], []
    for a, b in pairs:
        entry = git("ls-files", "-s", "--", a, env=idx)
        if not entry or os.path.exists(b):
            continue
        mode, sha = entry.split()[:2]
        info += [f"0 {'0' * 40}\t{a}", f"{mode} {sha}\t{b}"]
        done.append((a, b))
    git("update-index", "--index-info", env=idx, inp="\n".join(info) + "\n")
    tree = git("write-tree", env=idx)
    commit = git("commit-tree", tree, "-p", head, "-m", f"Move {len(done)} files between src/main|test and src/unbuilt (compile fixpoint)")
    git("update-ref", "HEAD", commit, head)
    git("update-index", "--index-info", inp="\n".join(info) + "\n")
    for a, b in done:
        if os.path.exists(a):
            Path(b).parent.mkdir(parents=True, exist_ok=True)
            os.replace(a, b)
    os.remove(".git/fixpoint-index")
    print(f"committed {commit[:8]}: {len(done)} moves")

OLD = ("com/lanberia/weather/", "com/lanberia/wnl/", "com/lanberia/library_uc/", "com/fennovel/", "com/dorromex/", "com/jalladex/")

def readme(why):
    """The README list of waiting files, grouped by the first error of each."""
    groups = {}
    for line in open(why):
        path, msg = line.rstrip("\n").split("\t")
        rel = path.split("/java/", 1)[1]
        old = next((o for o in OLD if rel.startswith(o)), None)
        m = re.search(r"symbol: (?:class|variable|method) (\w+)|package ([\w.]+) does not exist|Unresolved reference '(\w+)'", msg)
        key = (f"older version `{old}` (not part of the program)" if old else
               f"needs `{next(g for g in m.groups() if g)}`, not built yet" if m else msg.split(" /")[0].split(" file:")[0])
        groups.setdefault(key, []).append(("test " if "/test/" in path else "") + rel.rsplit("/", 1)[-1].rsplit(".", 1)[0])
    for key, fs in sorted(groups.items(), key=lambda kv: (kv[0].startswith("older"), -len(kv[1]), kv[0])):
        print(f"- {key} ({len(fs)})" + ("" if key.startswith("older") else ": " + ", ".join(fs)))

def standins(root="stubs/src/main/java"):
    """README's list of stand-ins: what each file's header says it stands in for."""
    groups = {}
    for dp, _, fn in sorted(os.walk(root)):
        for f in sorted(fn):
            m = re.search(r"Stand-in for (?:an internal class of )?(?:the )?(.+?)[:;,.(]\s", open(os.path.join(dp, f), errors="replace").read())
            key = re.sub(r"'s\s+[(a-z].*|\s*\(.*", "", m.group(1)).strip() if m else os.path.relpath(dp, root).replace("/", ".")
            groups.setdefault(key, []).append(f.rsplit(".", 1)[0])
    for key, names in groups.items():
        print(f"- {key}: {', '.join(names)}")

if sys.argv[1] == "--readme":
    readme(sys.argv[2])
    sys.exit()
if sys.argv[1] == "--standins":
    standins()
    sys.exit()
if sys.argv[1] == "--apply":
    apply(sys.argv[2])
    sys.exit()
copy = Path(sys.argv[1]).resolve()
ERR = re.compile(r"^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\d+:\d+|:\[\d+,\d+\])")

def files(root):
    d = copy / root
    return {str(p.relative_to(d)) for p in d.rglob("*") if p.suffix in (".kt", ".java")} if d.exists() else set()

def move(rel, src, dst):
    (copy / dst / rel).parent.mkdir(parents=True, exist_ok=True)
    os.replace(copy / src / rel, copy / dst / rel)

start, why = {r: files(r) for r in ROOTS}, {}
if "--back" in sys.argv:
    for r, u in ROOTS.items():
        for rel in files(u) - files(r):
            move(rel, u, r)

for round_ in range(1, 60):
    log = copy / "target" / f"fixpoint-{round_}.log"
    log.parent.mkdir(exist_ok=True)
    for stale in ("classes", "test-classes", "kotlin-ic", "maven-status"):   # no class of an earlier round may resolve a name
        shutil.rmtree(copy / "app" / "target" / stale, ignore_errors=True)
    with open(log, "w") as out:
        rc = subprocess.call(["/work/brief/build-slot", "mvn", "-B", "-o", "test-compile"], cwd=copy, stdout=out, stderr=subprocess.STDOUT)
    bad, lines = set(), open(log, errors="replace").read().splitlines() + [""]
    for i, line in enumerate(lines):
        m = ERR.match(line)
        path = m and os.path.relpath(m.group(1), copy)
        root = m and next((r for r in ROOTS if path.startswith(r + "/")), None)
        if root and not re.match(r"R\$\w+\.java$", os.path.basename(path)):
            bad.add((root, os.path.relpath(path, root)))
            msg = line[m.end():].strip() + " " + lines[i + 1].replace("[ERROR]", "").strip()
            why.setdefault(path, re.sub(r"\s+", " ", msg)[:160])
    for cls in re.findall(r"marked on unsupported class, look at \[([\w.]+)\]", "\n".join(lines)):   # ARouter's processor
        for ext in (".java", ".kt"):
            if (copy / "src/main/java" / (cls.replace(".", "/") + ext)).exists():
                bad.add(("src/main/java", cls.replace(".", "/") + ext))
    print(f"round {round_}: rc={rc}, {len(bad)} failing files, {len(files('src/main/java'))} in src/main/java", flush=True)
    if rc == 0:
        break
    if not bad:
        sys.exit(f"build fails with no file to move; see {log}")
    for root, rel in sorted(bad):
        move(rel, root, ROOTS[root])

with open(copy / "target" / "moves.txt", "w") as f, open(copy / "target" / "why.txt", "w") as w:
    for r, u in ROOTS.items():
        end = files(r)
        f.writelines(f"{r}/{x} {u}/{x}\n" for x in sorted(start[r] - end))
        f.writelines(f"{u}/{x} {r}/{x}\n" for x in sorted(end - start[r]))
        w.writelines(f"{r}/{x}\t{why.get(f'{r}/{x}', 'not tried')}\n" for x in sorted(files(u) - end))
        print(f"{r}: moved out {len(start[r] - end)}, back in {len(end - start[r])}")
