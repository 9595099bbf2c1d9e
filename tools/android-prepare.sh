#!/usr/bin/env bash
# The build step that Gradle's Android plugin would do, for Maven: puts each AAR's classes on the class
# paths, writes each library package's R from its R.txt, and has aapt write the app's R and resource apk.
# Usage: android-prepare.sh <maven target dir>  (run by exec-maven-plugin in generate-sources)
set -euo pipefail
target=$(cd "$1" && pwd)
base=$(cd "$target/.." && pwd)
gen=$target/generated-sources/r
work=$target/aar-work
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$gen" "$work"
mkdir -p "$gen" "$work" "$target/classes" "$target/test-classes"

# 1. classes.jar and libs/*.jar of each AAR: runtime ones into classes, test-only ones into test-classes
unpack() { # aar, destination
  local dir=$work/$(basename "$1" .aar) jar
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$2"
  done
  rm -f "$2/module-info.class"
  if [ -s "$dir/R.txt" ]; then # "package<TAB>R.txt line" for the R writer below
    local package
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
    sed "s/^/$package\t/" "$dir/R.txt" >> "$work/r-lines.txt"
  fi
  return 0
}
for aar in "$target"/aars/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aars/test/*.aar; do
  [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

# 2. libraries' R: R.txt values are placeholders, so each (type, name) gets one id of its own in
#    0x7f4T0000 (a range aapt never gives the app; 32576 is 0x7f40: awk reads no hex); styleable arrays
#    keep framework attrs (0x01......)
#    and point their other entries, by the child names, at those attr ids.
cut -f2 "$work/r-lines.txt" | awk '$1 == "int" && $2 != "styleable" {print $2, $3}' | sort -u |
  awk '{ if ($1 != type) { type = $1; t++; n = 0 } printf "%s %s 0x%04x%04x\n", $1, $2, 32576 + t, n++ }' \
  > "$work/r-ids.txt"
awk -F'\t' -v gen="$gen" '
  FNR == NR { split($0, f, " "); id[f[1] " " f[2]] = f[3]; next }
  {
    p = $1; split($2, f, " ")
    if (f[1] == "int[]") {
      s = $2; sub(/^[^{]*\{ */, "", s); sub(/ *\} *$/, "", s)
      arrays[p, f[3]] = s; if (!((p, f[3]) in seenArray)) { seenArray[p, f[3]] = 1; arrayNames[p] = arrayNames[p] " " f[3] }
    } else if (f[2] == "styleable") {
      child[p, f[3]] = f[4]; if (!((p, f[3]) in seenChild)) { seenChild[p, f[3]] = 1; childNames[p] = childNames[p] " " f[3] }
    } else if (!((p, f[2], f[3]) in seen)) {
      seen[p, f[2], f[3]] = 1; entries[p, f[2]] = entries[p, f[2]] " " f[3]
      if (!((p, f[2]) in seenType)) { seenType[p, f[2]] = 1; types[p] = types[p] " " f[2] }
    }
    packages[p] = 1
  }
  END {
    for (p in packages) {
      dir = p; gsub(/\./, "/", dir); dir = gen "/" dir; system("mkdir -p " dir); out = dir "/R.java"
      print "package " p ";\n\npublic final class R {" > out
      nt = split(types[p], tl, " ")
      for (i = 1; i <= nt; i++) {
        print "  public static final class " tl[i] " {" > out
        ne = split(entries[p, tl[i]], el, " ")
        for (j = 1; j <= ne; j++) print "    public static final int " el[j] " = " id[tl[i] " " el[j]] ";" > out
        print "  }" > out
      }
      na = split(arrayNames[p], al, " "); nc = split(childNames[p], cl, " ")
      if (na + nc > 0) {
        print "  public static final class styleable {" > out
        for (j = 1; j <= nc; j++) { # each child belongs to the longest array name it starts with
          best = ""
          for (i = 1; i <= na; i++)
            if (index(cl[j], al[i] "_") == 1 && length(al[i]) > length(best)) best = al[i]
          if (best != "") attrAt[p, best, child[p, cl[j]]] = substr(cl[j], length(best) + 2)
          print "    public static final int " cl[j] " = " child[p, cl[j]] ";" > out
        }
        for (i = 1; i <= na; i++) {
          nv = split(arrays[p, al[i]], vl, /, */); line = ""
          for (k = 1; k <= nv; k++) {
            v = vl[k]
            if (!(v ~ /^0x01/ || (length(v) == 9 && v ~ /^0x1/))) { a = attrAt[p, al[i], k - 1]; v = ("attr " a) in id ? id["attr " a] : "0" }
            line = line (k > 1 ? ", " : "") v
          }
          print "    public static final int[] " al[i] " = { " line " };" > out
        }
        print "  }" > out
      }
      print "}" > out
      close(out)
    }
  }' "$work/r-ids.txt" "$work/r-lines.txt"

# 3. the app's own resources: R for the manifest package and com.dormero.bridge.pwall, and the resource
#    apk that Robolectric loads (test_config.properties names it)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  -I "$framework" --extra-packages com.dormero.bridge.pwall -J "$gen" -F "$target/app-res.apk"
