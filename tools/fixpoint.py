#!/usr/bin/env python3
"""Compile fixpoint, in a private copy (never in the shared work tree).

  tools/fixpoint.py COPY [--back]   COPY: an rsync'ed copy of the repo (TEAM.md)
Compiles COPY (mvn -o compile), moves each .kt/.java file that kotlinc or javac reports an error in
from src/main/java to src/unbuilt/java (same package path) and repeats until it compiles.
--back first brings every file of src/unbuilt/java back (the reverse pass), so the result is the
largest set that compiles. Prints the moves against the start state and writes them to
COPY/target/moves.txt as "out PATH" / "in PATH" (PATH relative to src/main/java), for git mv.
"""
import os, re, subprocess, sys
from pathlib import Path

copy = Path(sys.argv[1]).resolve()
main, unbuilt = copy / "src/main/java", copy / "src/unbuilt/java"
ERR = re.compile(r"^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\d+:\d+|:\[\d+,\d+\])")

def files(root):
    return {str(p.relative_to(root)) for p in root.rglob("*") if p.suffix in (".kt", ".java")} if root.exists() else set()

def move(rel, src, dst):
    (dst / rel).parent.mkdir(parents=True, exist_ok=True)
    os.replace(src / rel, dst / rel)

start = files(main)
if "--back" in sys.argv:
    for rel in files(unbuilt):
        if not (main / rel).exists():
            move(rel, unbuilt, main)

for round_ in range(1, 60):
    log = copy / "target" / "fixpoint.log"
    log.parent.mkdir(exist_ok=True)
    with open(log, "w") as out:
        rc = subprocess.call(["/work/brief/build-slot", "mvn", "-B", "-o", "compile"], cwd=copy, stdout=out, stderr=subprocess.STDOUT)
    bad = set()
    for line in open(log, errors="replace"):
        m = ERR.match(line)
        if m and m.group(1).startswith(str(main) + "/"):
            bad.add(os.path.relpath(m.group(1), main))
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
print(f"moved out {len(start - end)}, back in {len(end - start)}; list in {copy}/target/moves.txt")
