#!/bin/bash
# Moves each source file that fails to compile to unbuilt/ (same path) and compiles again, until
# the build is green. Run from the project root after bringing files back from unbuilt/.
for i in $(seq 1 20); do
  mvn -B -o compile > /tmp/shrink.log 2>&1
  if grep -q "BUILD SUCCESS" /tmp/shrink.log; then echo "green after $i runs"; exit 0; fi
  files=$(grep -E "^\[ERROR\] (file://)?$PWD/src/main/java/[^ ]+\.(kt|java)" /tmp/shrink.log \
    | sed -E "s|^\[ERROR\] (file://)?$PWD/||; s/:([0-9]+:[0-9]+|\[[0-9]+,[0-9]+\]).*//" | sort -u)
  [ -z "$files" ] && { grep ERROR /tmp/shrink.log | head -20; exit 1; }
  echo "run $i: $(echo "$files" | wc -l) files out"
  for f in $files; do mkdir -p "unbuilt/$(dirname "$f")"; git mv -k "$f" "unbuilt/$f"; done
done
exit 1
