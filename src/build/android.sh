#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources): unzips each AAR that Maven copied to target/aar,
# puts its classes beside the app's (the test AARs' beside the tests'), and runs Debian's aapt to
# make R for the app and each library package, and the resource apk target/resources.ap_.
set -e
A=target/aar; G=target/generated-sources/r
mkdir -p $G target/classes target/test-classes
S=; P=
for f in $A/*.aar; do
  n=${f%.aar}; rm -rf $n; unzip -qo $f -d $n
  d=target/classes
  case $(basename $n) in monitor|espresso-idling-resource) d=target/test-classes;; esac
  [ -f $n/classes.jar ] && unzip -qo $n/classes.jar -d $d -x 'META-INF/*'
  # material goes first and the appcompat pair last: aapt numbers attributes in that order
  case $(basename $n) in material|appcompat|appcompat-resources) continue;; esac
  [ -n "$(ls -A $n/res 2>/dev/null)" ] && S="$S $n"
done
S="$A/material$S $A/appcompat $A/appcompat-resources"
for n in $S; do P="$P:$(sed -n 's/.*package="\([a-z0-9_.]*\)".*/\1/p' $n/AndroidManifest.xml | head -1)"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  $(for n in $S; do echo "-S $n/res"; done) -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $G -F target/resources.ap_ \
  --extra-packages ${P#:}
