#!/usr/bin/env python3
"""Compile fixpoint, in a private copy (never in the shared work tree).

  tools/fixpoint.py COPY [--back]   COPY: a copy of the repo (git archive HEAD | tar -x)
  tools/fixpoint.py --apply MOVES   in the repo: commits the moves (git, HEAD content only) and
                                    moves the working files, leaving others' uncommitted edits as they are
Compiles COPY (mvn -o compile), moves each .kt/.java file that kotlinc or javac reports an error in
from src/main/java to src/unbuilt/java (same package path) and repeats until it compiles.
--back first brings every file of src/unbuilt/java back (the reverse pass), so the result is the
largest set that compiles. Prints the moves against the start state and writes them to
COPY/target/moves.txt as "out PATH" / "in PATH" (PATH relative to src/main/java), for git mv.
"""
import os, re, subprocess, sys
from pathlib import Path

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
    pairs = []
    for line in open(moves):
        kind, rel = line.split(None, 1)
        a, b = "src/main/java/" + rel.strip(), "src/unbuilt/java/" + rel.strip()
        pairs.append((a, b) if kind == "out" else (b, a))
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
    commit = git("commit-tree", tree, "-p", head, "-m", f"Move {len(done)} files between src/main/java and src/unbuilt/java (compile fixpoint)")
    git("update-ref", "HEAD", commit, head)
    git("update-index", "--index-info", inp="\n".join(info) + "\n")
    for a, b in done:
        if os.path.exists(a):
            Path(b).parent.mkdir(parents=True, exist_ok=True)
            os.replace(a, b)
    os.remove(".git/fixpoint-index")
    print(f"committed {commit[:8]}: {len(done)} moves")

if sys.argv[1] == "--apply":
    apply(sys.argv[2])
    sys.exit()
copy = Path(sys.argv[1]).resolve()
main, unbuilt = copy / "src/main/java", copy / "src/unbuilt/java"
ERR = re.compile(r"^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\d+:\d+|:\[\d+,\d+\])")

def files(root):
    return {str(p.relative_to(root)) for p in root.rglob("*") if p.suffix in (".kt", ".java")} if root.exists() else set()

def move(rel, src, dst):
    (dst / rel).parent.mkdir(parents=True, exist_ok=True)
    os.replace(src / rel, dst / rel)

start, why = files(main), {}
if "--back" in sys.argv:
    for rel in files(unbuilt):
        if not (main / rel).exists():
            move(rel, unbuilt, main)

for round_ in range(1, 60):
    log = copy / "target" / "fixpoint.log"
    log.parent.mkdir(exist_ok=True)
    with open(log, "w") as out:
        rc = subprocess.call(["/work/brief/build-slot", "mvn", "-B", "-o", "compile"], cwd=copy, stdout=out, stderr=subprocess.STDOUT)
    bad, lines = set(), open(log, errors="replace").read().splitlines() + [""]
    for i, line in enumerate(lines):
        m = ERR.match(line)
        if m and m.group(1).startswith(str(main) + "/"):
            rel = os.path.relpath(m.group(1), main)
            bad.add(rel)
            msg = line[m.end():].strip() + " " + lines[i + 1].replace("[ERROR]", "").strip()
            why.setdefault(rel, re.sub(r"\s+", " ", msg)[:160])
    bad = {b for b in bad if not re.match(r"R\$\w+\.java$", os.path.basename(b))}
    print(f"round {round_}: rc={rc}, {len(bad)} failing files, {len(files(main))} in src/main/java", flush=True)
    if rc == 0:
        break
    if not bad:
        sys.exit(f"build fails with no file to move; see {log}")
    for rel in sorted(bad):
        move(rel, main, unbuilt)

end = files(main)
with open(copy / "target" / "moves.txt", "w") as f:
    for rel in sorted(start - end):
        f.write(f"out {rel}\n")
    for rel in sorted(end - start):
        f.write(f"in {rel}\n")
with open(copy / "target" / "why.txt", "w") as f:
    for rel in sorted(files(unbuilt) - end):
        f.write(f"{rel}\t{why.get(rel, 'not tried')}\n")
print(f"moved out {len(start - end)}, back in {len(end - start)}; list in {copy}/target/moves.txt")
